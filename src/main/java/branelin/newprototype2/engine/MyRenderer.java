/*
 * Builds a jPCT scene of an apartment shell and up to 24 furniture objects, then renders it each
 * frame on the GL thread. Other threads request changes by setting the static flags and names.
 * onDrawFrame handles each request once, then clears its flag: a floor texture swap, a switch of
 * apartment layout, a new dining-table model, or adding or clearing a selection outline. Every
 * piece of furniture is a child of one dummy parent object, so transforms applied to that parent
 * carry the furniture with it. onSurfaceCreated must run before onDrawFrame or PickInt, because it
 * creates the world, the camera and cameraController.
 */
package branelin.newprototype2.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLSurfaceView;

import com.threed.jpct.Camera;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Interact2D;
import com.threed.jpct.Light;
import com.threed.jpct.Logger;
import com.threed.jpct.Object3D;
import com.threed.jpct.Polyline;
import com.threed.jpct.RGBColor;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;
import com.threed.jpct.World;
import com.threed.jpct.util.BitmapHelper;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import branelin.newprototype2.page.MainPageActivity;
import branelin.newprototype2.utils.camera.CameraController;

public class MyRenderer implements GLSurfaceView.Renderer{
	/**
	 * Written by other threads and read and cleared in onDrawFrame; volatile makes a write from
	 * the UI thread visible to the GL thread.
	 */
	public static volatile boolean apartmentChange = false;
	public static volatile boolean floorChange = false;
	public static volatile boolean tableChange = false;
	/**
	 * Read only while apartmentChange is set. Only "客厅1.BJ", "卧室1.BJ" and "R1_H1_T1.SJ" get
	 * visibility changes and a camera reset; any other name just loads the new shell.
	 */
	public static volatile String apartName;
	/**
	 * "XianDai" and "HongMu" each choose a model that replaces model[13]; any other value leaves
	 * the table as it is.
	 */
	public static volatile String tableName = "XianDai";
	/**
	 * Chooses which HuXing/DiBanN.jpg asset replaces the texture named "DiBan"; an unknown value
	 * changes nothing.
	 */
	public static volatile String floor = "DiBan1";

	private FrameBuffer fb = null;
	private World world = null;
	private RGBColor back = new RGBColor(255,255,255);
	private Object3D apartment;
	/**
	 * Only elements 0 and 1 are used; element 0 is drawn with transparency.
	 */
	private Object3D[] apartments;
	/**
	 * Slots 1 to 24 are filled: 1–10 bedroom, 11–13 dining room and 14–24 living room. Slot 0
	 * stays null, which is why PickInt starts its scan at 1.
	 */
	private Object3D[] model;
	private Camera cam;
	/**
	 * Static so that SurfaceView's touch code can drive it; it is replaced whenever the layout
	 * changes.
	 */
	static CameraController cameraController = null;
	/**
	 * Set by SurfaceView on a touch and consumed by the next frame.
	 */
	boolean isTouchModel=false, isTouchOther=false;
	int touchModelID;

	private MainPageActivity mActivity;
	MyRenderer(Context context){
		// The context must be a MainPageActivity, or this cast throws ClassCastException.
		mActivity = (MainPageActivity) context;

	}
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		world = new World();
		world.setAmbientLight(120, 120, 120);
		// The far plane of 100000 matches the ray length PickInt uses.
		world.setClippingPlanes(1,100000);

		// 设置太阳的方向和强度
		Light sun = new Light(world);
		sun.setIntensity(250, 250, 250);

		// 创建户型
		model = new Object3D[25];
		// Textures live in the TextureManager singleton, so when the surface is recreated they
		// load only if the manager holds at most one texture.
		if (TextureManager.getInstance().getTextureCount()<=1){Textures.CreateTextures(mActivity);}
		apartments = Apartment.CreateApartment(mActivity, "R1_H1_T1.SJ");
		// The dummy parent copies its pivot from shell 0, and the camera later aims at that pivot.
		apartment =new Object3D(Object3D.createDummyObj());
		apartment.setRotationPivot(apartments[0].getRotationPivot());
		apartment.addChild(apartments[0]); apartment.addChild(apartments[1]);
        apartments[0].setTransparency(9);
		world.addObject(apartments[0]); world.addObject(apartments[1]);
		// These calls must follow the creation of apartment, since they attach each model to it as
		// a child.
		CreateR1BedRoom(); CreateR1DiningRoom(); CreateR1LivingRoom();

		world.newCamera();
		cam=world.getCamera();
		SimpleVector look = apartment.getRotationPivot();
		// The camera sits 6000 units from the pivot along each axis; for example, pivot (1000, 0,
		// 2000) gives position (7000, 6000, 8000).
		SimpleVector position = new SimpleVector( look.x+6000, look.y+6000, look.z+6000 );
		Logger.log("前户型look："+look.toString());
		cameraController = new CameraController(position, look);
		cameraController.setLookPosHeight(1600);
		// The movement bounds come from the pivot's x; for example, look.x = 2000 gives 8000 and
		// the vector (-3000, 0, -3000).
		cameraController.moveBound.set(look.x*4, new SimpleVector(-1.5f*look.x, 0, -1.5f*look.x));
		cam.setPosition(cameraController.getPosition());
		cam.lookAt(cameraController.getLookat());
		cam.setOrientation(cameraController.getDirection(), cameraController.getUpVector());

		SimpleVector sv = new SimpleVector();
		sv.set(apartment.getRotationPivot());
		// Places the light 5000 units above the pivot.
		sv.y += 5000;
		sun.setPosition(sv);

	}

	@Override
	public void onSurfaceChanged(GL10 gl, int w, int h) {
		// On a resize the old buffer is disposed before the new one is made, so only one buffer
		// stays alive.
		if (fb != null) {
			fb.dispose();
		}
		fb = new FrameBuffer(gl, w, h);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		// Touch input changes the controller on the UI thread, so its pose is copied into the
		// camera at the start of every frame.
		cam.setPosition(cameraController.getPosition());
		cam.lookAt(cameraController.getLookat());
		cam.setOrientation(cameraController.getDirection(), cameraController.getUpVector());

		// Replacing the texture named "DiBan" changes every object that uses it, with no object
		// rebuilt. The bitmap is scaled to 256×256 like the texture first loaded in Textures. If
		// the asset fails to load, the error is printed and the flag is still cleared, so the load
		// is not tried again.
		if (floorChange){
			try {
				switch (floor){
					case "DiBan1":{Bitmap mytext = BitmapHelper.rescale(BitmapFactory.decodeStream(
							mActivity.getResources().getAssets().open("HuXing/DiBan1.jpg")), 256, 256);
						Texture texture = new Texture(mytext); TextureManager.getInstance().replaceTexture("DiBan", texture);
						break;
					}
					case "DiBan2":{Bitmap mytext = BitmapHelper.rescale(BitmapFactory.decodeStream(
							mActivity.getResources().getAssets().open("HuXing/DiBan2.jpg")), 256, 256);
						Texture texture = new Texture(mytext); TextureManager.getInstance().replaceTexture("DiBan", texture);
						break;
					}
					case "DiBan3":{Bitmap mytext = BitmapHelper.rescale(BitmapFactory.decodeStream(
							mActivity.getResources().getAssets().open("HuXing/DiBan3.jpg")), 256, 256);
						Texture texture = new Texture(mytext); TextureManager.getInstance().replaceTexture("DiBan", texture);
						break;
					}
					case "DiBan4":{Bitmap mytext = BitmapHelper.rescale(BitmapFactory.decodeStream(
							mActivity.getResources().getAssets().open("HuXing/DiBan4.jpg")), 256, 256);
						Texture texture = new Texture(mytext); TextureManager.getInstance().replaceTexture("DiBan", texture);
						break;
					}
					case "DiBan5":{Bitmap mytext = BitmapHelper.rescale(BitmapFactory.decodeStream(
							mActivity.getResources().getAssets().open("HuXing/DiBan5.jpg")), 256, 256);
						Texture texture = new Texture(mytext); TextureManager.getInstance().replaceTexture("DiBan", texture);
						break;
					}
				}
			}
			catch (Exception e){e.printStackTrace();}
			floorChange=false;
		}

		// Removes the old shells and all polylines, which also drops any selection outline.
		if (apartmentChange){
			// 删除原户型
			world.removeObject(apartments[0]); world.removeObject(apartments[1]); world.removeAllPolylines();
			// 创建新户型
			apartments = Apartment.CreateApartment(mActivity, apartName);
			apartment =new Object3D(Object3D.createDummyObj());
			apartment.setRotationPivot(apartments[0].getRotationPivot());
			apartment.addChild(apartments[0]); apartment.addChild(apartments[1]);
			apartments[0].setTransparency(9);

			// 根据不同户型设置不同旋转及平移，令其处于特定位置
			switch (apartName){
				case "客厅1.BJ":{
					// 在另一个模型集合中找出与本户型相关的模型并开启可见
					model[11].setVisibility(true); model[12].setVisibility(true); model[13].setVisibility(true);
					model[13].setVisibility(true); model[14].setVisibility(true); model[15].setVisibility(true);
					model[16].setVisibility(true); model[17].setVisibility(true); model[18].setVisibility(true);
					model[19].setVisibility(true); model[20].setVisibility(true); model[21].setVisibility(true);
					model[22].setVisibility(true); model[23].setVisibility(true); model[24].setVisibility(true);
					// 关闭上一个户型模型的可见性
					model[1].setVisibility(false); model[2].setVisibility(false); model[3].setVisibility(false);
					model[4].setVisibility(false); model[5].setVisibility(false); model[6].setVisibility(false);
					model[7].setVisibility(false); model[8].setVisibility(false); model[9].setVisibility(false);
					model[10].setVisibility(false);
					break;
				}
				case "卧室1.BJ":{
					// Rotates the bedroom shell −90° about Y and moves it by (−455, 0, 4105). The
					// pivot below moves by the same amount: z gets +455 + 3650 = +4105.
					apartments[0].rotateY(-(float) Math.PI / 2); apartments[1].rotateY(-(float) Math.PI / 2);
					apartments[0].translate(-455, 0, 4105);
					apartments[1].translate(-455, 0, 4105);
					apartment.setRotationPivot(new SimpleVector(
							apartment.getRotationPivot().x - 455, apartment.getRotationPivot().y, apartment.getRotationPivot().z + 455 + 3650));

					// 在另一个模型集合中找出与本户型相关的模型并开启可见
					model[1].setVisibility(true); model[2].setVisibility(true); model[3].setVisibility(true);
					model[4].setVisibility(true); model[5].setVisibility(true); model[6].setVisibility(true);
					model[7].setVisibility(true); model[8].setVisibility(true); model[9].setVisibility(true);
					model[10].setVisibility(true);
					// 关闭上一个户型模型的可见性
					model[11].setVisibility(false); model[12].setVisibility(false); model[13].setVisibility(false);
					model[13].setVisibility(false); model[14].setVisibility(false); model[15].setVisibility(false);
					model[16].setVisibility(false); model[17].setVisibility(false); model[18].setVisibility(false);
					model[19].setVisibility(false); model[20].setVisibility(false); model[21].setVisibility(false);
					model[22].setVisibility(false); model[23].setVisibility(false); model[24].setVisibility(false);
					break;
				}
				case "R1_H1_T1.SJ":{
					// 开启所有模型的可见性
					model[1].setVisibility(true); model[2].setVisibility(true); model[3].setVisibility(true);
					model[4].setVisibility(true); model[5].setVisibility(true); model[6].setVisibility(true);
					model[7].setVisibility(true); model[8].setVisibility(true); model[9].setVisibility(true);
					model[10].setVisibility(true); model[11].setVisibility(true); model[12].setVisibility(true);
					model[13].setVisibility(true); model[13].setVisibility(true); model[14].setVisibility(true);
					model[15].setVisibility(true); model[16].setVisibility(true); model[17].setVisibility(true);
					model[18].setVisibility(true); model[19].setVisibility(true); model[20].setVisibility(true);
					model[21].setVisibility(true); model[22].setVisibility(true); model[23].setVisibility(true);
					model[24].setVisibility(true);
					break;
				}
			}

			// The shells are added only after their transforms are applied.
			world.addObject(apartments[0]); world.addObject(apartments[1]);
			// The camera is centered on the new pivot with the same 6000 offset. A new controller
			// replaces the old one, so earlier camera moves are dropped.
			SimpleVector look = apartment.getRotationPivot();
			SimpleVector position = new SimpleVector( look.x+6000, look.y+6000, look.z+6000 );
			switch (apartName) {
				case "客厅1.BJ": {
					cameraController = new CameraController(position, look);
					Logger.log("客厅look："+look.toString());
					cam.setPosition(cameraController.getPosition());
					cam.lookAt(cameraController.getLookat());
					cam.setOrientation(cameraController.getDirection(), cameraController.getUpVector());
					break;
				}
				case "卧室1.BJ": {
					cameraController = new CameraController(position, look);
					Logger.log("卧室look："+look.toString());
					cam.setPosition(cameraController.getPosition());
					cam.lookAt(cameraController.getLookat());
					cam.setOrientation(cameraController.getDirection(), cameraController.getUpVector());
					break;
				}
				case "R1_H1_T1.SJ": {
					cameraController = new CameraController(position, look);
					Logger.log("户型look："+look.toString());
					cam.setPosition(cameraController.getPosition());
					cam.lookAt(cameraController.getLookat());
					cam.setOrientation(cameraController.getDirection(), cameraController.getUpVector());
					break;
				}
			}
			apartmentChange=false;
		}

		// Removes the current table, loads the chosen one into the same slot, shifts it 200 units
		// along x and attaches it to the parent so it follows the layout transforms.
		if (tableChange){
			switch (tableName){
				case "XianDai":{
					world.removeObject(model[13]);
					try {model[13] = Model.CreateModel(mActivity, "R1_H1_T1/DiningRoom/CanZuoZuHe");}
					catch (Exception e){e.printStackTrace();}
					model[13].translate(200, 0, 0);
					apartment.addChild(model[13]);
					world.addObject(model[13]);
					break;
				}
				case "HongMu":{
					world.removeObject(model[13]);
					try {model[13] = Model.CreateModel(mActivity, "R1_H1_T1/DiningRoom/HongMuCanZuo");}
					catch (Exception e){e.printStackTrace();}
					model[13].translate(200, 0, 0);
					apartment.addChild(model[13]);
					world.addObject(model[13]);
					break;
				}
			}
			tableChange =false;
		}

		// Outlines the model picked by SurfaceView. The outline is parented to the apartment so it
		// follows the apartment's transforms, and the flag is cleared so the outline is built once
		// per touch.
		if (isTouchModel){
			world.removeAllPolylines();
			DrawLine drawLine = new DrawLine();
			Polyline line = drawLine.getPolyLineByObj(model[touchModelID]);
			line.setParent(apartment); world.addPolyline(line); isTouchModel=false;
		}

		// A touch that selects no model clears every outline.
		if (isTouchOther){
			world.removeAllPolylines(); isTouchOther=false;
		}

		// Each frame clears to the white background, renders, draws, then shows the buffer.
		fb.clear(back);
		world.renderScene(fb);
		world.draw(fb);
		fb.display();
	}

	/**
	 * A single try covers the whole group, so a model that fails to load skips the remaining loads
	 * and every addChild and addObject call after it.
	 */
	private void CreateR1BedRoom(){
		try {
			 model[ 1] = Model.CreateModel(mActivity, "R1_H1_T1/BedRoom/ChuangHu");
			 model[ 2] = Model.CreateModel(mActivity, "R1_H1_T1/BedRoom/ChuangTouGuiZhuHe_001");
			 model[ 3] = Model.CreateModel(mActivity, "R1_H1_T1/BedRoom/ChuangTouGuiZhuHe_002");
			 model[ 4] = Model.CreateModel(mActivity, "R1_H1_T1/BedRoom/ChuangZuHe");
			 model[ 5] = Model.CreateModel(mActivity, "R1_H1_T1/BedRoom/DiTan");
			 model[ 6] = Model.CreateModel(mActivity, "R1_H1_T1/BedRoom/GuaHua_001");
			 model[ 7] = Model.CreateModel(mActivity, "R1_H1_T1/BedRoom/GuaHua_002");
			 model[ 8] = Model.CreateModel(mActivity, "R1_H1_T1/BedRoom/Men");
			 model[ 9] = Model.CreateModel(mActivity, "R1_H1_T1/BedRoom/WoShiDianShiGuiZuHe");
			 model[10] = Model.CreateModel(mActivity, "R1_H1_T1/BedRoom/YiGuiZuHe");
			apartment.addChild(model[ 1]); apartment.addChild(model[ 2]); apartment.addChild(model[ 3]);
			apartment.addChild(model[ 4]); apartment.addChild(model[ 5]); apartment.addChild(model[ 6]);
			apartment.addChild(model[ 7]); apartment.addChild(model[ 8]); apartment.addChild(model[ 9]);
			apartment.addChild(model[10]);
			world.addObject(model[ 1]); world.addObject(model[ 2]); world.addObject(model[ 3]);
			world.addObject(model[ 4]); world.addObject(model[ 5]); world.addObject(model[ 6]);
			world.addObject(model[ 7]); world.addObject(model[ 8]); world.addObject(model[ 9]);
			world.addObject(model[10]);
		}
		catch (Exception e){e.printStackTrace();}
	}
	/**
	 * Slot 13 holds the table, which tableChange later swaps out.
	 */
	private void CreateR1DiningRoom(){
		try {
			 model[11] = Model.CreateModel(mActivity, "R1_H1_T1/DiningRoom/CanTingGuaHua");
			 model[12] = Model.CreateModel(mActivity, "R1_H1_T1/DiningRoom/CanTingMen");
			 model[13] = Model.CreateModel(mActivity, "R1_H1_T1/DiningRoom/CanZuoZuHe");
			apartment.addChild(model[11]); apartment.addChild(model[12]); apartment.addChild(model[13]);
			world.addObject(model[11]); world.addObject(model[12]); world.addObject(model[13]);
		}
		catch (Exception e){e.printStackTrace();}
	}
	private void CreateR1LivingRoom(){
		try {
			 model[14] = Model.CreateModel(mActivity, "R1_H1_T1/LivingRoom/CaJiZuHe");
			 model[15] = Model.CreateModel(mActivity, "R1_H1_T1/LivingRoom/DiTan");
			 model[16] = Model.CreateModel(mActivity, "R1_H1_T1/LivingRoom/KeTingBoLiMen");
			 model[17] = Model.CreateModel(mActivity, "R1_H1_T1/LivingRoom/KeTingDanRenShaFa");
			 model[18] = Model.CreateModel(mActivity, "R1_H1_T1/LivingRoom/KeTingDianShiGuiZuHe");
			 model[19] = Model.CreateModel(mActivity, "R1_H1_T1/LivingRoom/KeTingGuaHua");
			 model[20] = Model.CreateModel(mActivity, "R1_H1_T1/LivingRoom/KeTingHuaPin");
			 model[21] = Model.CreateModel(mActivity, "R1_H1_T1/LivingRoom/Men_001");
			 model[22] = Model.CreateModel(mActivity, "R1_H1_T1/LivingRoom/ShaFa");
			 model[23] = Model.CreateModel(mActivity, "R1_H1_T1/LivingRoom/ShaFaTaiDengZuHe");
			 model[24] = Model.CreateModel(mActivity, "R1_H1_T1/LivingRoom/ShaFaTaiDengZuHe_002");
			apartment.addChild(model[14]); apartment.addChild(model[15]); apartment.addChild(model[16]);
			apartment.addChild(model[17]); apartment.addChild(model[18]); apartment.addChild(model[19]);
			apartment.addChild(model[20]); apartment.addChild(model[21]); apartment.addChild(model[22]);
			apartment.addChild(model[23]); apartment.addChild(model[24]);
			world.addObject(model[14]); world.addObject(model[15]); world.addObject(model[16]);
			world.addObject(model[17]); world.addObject(model[18]); world.addObject(model[19]);
			world.addObject(model[20]); world.addObject(model[21]); world.addObject(model[22]);
			world.addObject(model[23]); world.addObject(model[24]);
		}
		catch (Exception e){e.printStackTrace();}
	}

	/**
	 * Returns the model index (1–24) under the screen point, or -1 if nothing is hit, the object
	 * hit is not furniture (such as a shell), or no frame buffer exists yet.
	 */
	int PickInt(int fX, int fY){
		if (fb != null) {
			// 获取一条射线，该射线通过屏幕上的一个点
			SimpleVector dir = Interact2D.reproject2D3DWS(cam, fb, fX, fY).normalize();
			// 计算最近交点算得的距离，以及对应的交点对象
			// The ray reaches the far plane, 100000, past the pivot about 10400 from the start view.
			Object[] res = world.calcMinDistanceAndObject3D(cam.getPosition(), dir, 100000);
			// The result array holds the distance at index 0 and the nearest object at index 1,
			// which is null when the ray hits nothing.
			Object3D interactObject = (Object3D) res[1];

			if (interactObject!=null) {
				// Matches by object ID against each filled slot.
				for (int i = 1; i < 25; i++) {
					if (interactObject.getID() == model[i].getID()) {
						return i;
					}
				}
			}
			else {Logger.log("pick为空");return -1;}

		}
		return -1;
	}
}
