/*
 * A GL view that creates the renderer and turns touches into picking and camera control. A press
 * asks the renderer to pick a model. In furniture mode a hit sets the renderer's selection flags;
 * any other press sets its clear flag. One-finger drags send movement deltas to the shared camera
 * controller, and two-finger moves send previous and current positions of both fingers. Touches
 * run on the UI thread, and the renderer uses the flags on its next frame.
 */
package branelin.newprototype2.engine;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.threed.jpct.Logger;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public class SurfaceView extends GLSurfaceView {
	MyRenderer myRenderer;
	public boolean isTouchModel=false;//是否选中了模型
	/**
	 * When true, a hit selects a model, and a one-finger drag on it leaves the camera still.
	 */
	public boolean isFurniture=false;//是否是家具模式
	public int modelID;
	/**
	 * Pointer positions from the last event, −1 when not tracked.
	 */
	private float px0 = -1, py0 = -1, px1 = -1, py1 = -1;
	private Boolean twoFinger = false;
	
	public SurfaceView(Context context, AttributeSet attrs) {
		super(context);
		SurfaceHolder mSurfaceHolder = getHolder();
		mSurfaceHolder.setFormat(PixelFormat.TRANSLUCENT);
		mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		mSurfaceHolder.addCallback(this);
		
		setEGLConfigChooser(new EGLConfigChooser() {
			@Override
			public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
				// Requests a 16-bit depth buffer and uses the first match.
				int[] configSpec = new int[] { EGL10.EGL_DEPTH_SIZE, 16, EGL10.EGL_NONE };
				EGLConfig[] configs = new EGLConfig[1];
				int[] result = new int[1];
				egl.eglChooseConfig(display, configSpec, configs, 1, result);
				return configs[0];
			}
		});
		
		// Must be set before the surface starts; the renderer casts the context to
		// MainPageActivity.
		myRenderer = new MyRenderer(context);
		setRenderer(myRenderer);
        
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
        float x0, y0, x1, y1;
		boolean returnValue = true;
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			px0 = event.getX(0);
			py0 = event.getY(0);
			// 调用myRenderer的PickInt方法，找出是点中了哪个模型并返回该模型在模型集合中的序号
			modelID=myRenderer.PickInt((int) px0, (int) py0);
			// 如果选中了模型，isTouch设为true，并打印序号
			isTouchModel=modelID!=-1;
			// Outside furniture mode even a hit clears outlines.
			if (isTouchModel&&isFurniture){
				Logger.log("选中第"+modelID+"个模型");
				myRenderer.isTouchModel=true;
				myRenderer.touchModelID = modelID;
			}
			else {
				Logger.log("取消选择");
				myRenderer.isTouchOther=true;
			}
			break;
		case MotionEvent.ACTION_UP:
			px0 = -1;
			py0 = -1;
			px1 = -1;
			py1 = -1;
			twoFinger = false;
			break;
		case MotionEvent.ACTION_POINTER_DOWN: // 双指触碰
			twoFinger = true;
			px1 = event.getX(1);
			py1 = event.getY(1);
			break;
		// twoFinger stays true, so single-finger drags are ignored until ACTION_UP.
		case MotionEvent.ACTION_POINTER_UP: // 第二根手指抬起
			px1 = -1;
			py1 = -1;
			break;
		case MotionEvent.ACTION_MOVE:
			if (event.getPointerCount() == 1 && isFurniture&&isTouchModel){
				// 家具模式下单指选中模型时不移动相机
			}
			else if (event.getPointerCount() == 1 && !twoFinger) {
				x0 = event.getX(0);
				y0 = event.getY(0);
				// Passes the movement since the last event; for example, a move from (100, 200) to
				// (110, 195) passes (10, −5). The stored point then moves forward so deltas never
				// pile up.
				MyRenderer.cameraController.oneFingerControl((x0 - px0), (y0 - py0), 5);
				px0 = x0;
				py0 = y0;
			}
			else if (event.getPointerCount() == 2) {
				x0 = event.getX(0);
				y0 = event.getY(0);
				x1 = event.getX(1);
				y1 = event.getY(1);
                // Both arrays use the order x0, y0, x1, y1.
                float[] pre = {px0, py0, px1, py1},
                        now = {x0, y0, x1, y1};
                MyRenderer.cameraController.twoFingerControl(pre, now, 1.25e-3f, 20);
                px0 = x0;
				py0 = y0;
				px1 = x1;
				py1 = y1;
			}
			break;
		// Other actions wait 15 ms and go to the superclass.
		default:
			try {
				Thread.sleep(15);
			} catch (Exception e) {
			}
			returnValue = super.onTouchEvent(event);
			break;
		}
		return returnValue;// 后续事件也会传进来
	}
}
