/*
 * Drives an orbit-style camera around a look-at point, with the eye, look point and U/V/N axes
 * held in a CameraHelper. One-finger drags pan the eye and look point together across the X-Z
 * plane, limited by moveBound. Two-finger input first rotates the eye on a sphere of radius
 * sightLength around lookPos, using zenith angle theta and azimuth phi, and then zooms along N.
 * sightLength, theta, phi and maxTheta are cached here; the public setters change only the helper,
 * so rotation keeps using the cached values.
 */
package branelin.newprototype2.utils.camera;

import com.threed.jpct.SimpleVector;

import branelin.newprototype2.utils.MyConstants;

/**
 * 摄像机控制类，控制摄像机的移动，旋转以及缩放
 */


public final class CameraController {
    private static final String TAG = "CameraController";
    public CameraHelper camera;
    /**
     * Height of the look point; it also sets how far below the horizontal the eye may swing in
     * maxTheta.
     */
    private float lookPosHeight = 100;
    /**
     * -1 marks the value as not yet computed; rotate checks for it.
     */
    private float sightLength = -1;//视线的长度
    /**
     * Limits on the eye-to-look distance that zoom allows.
     */
    private final float minDistance = 100,maxDistance = 40000;
    private float phi = -1,theta = -1,maxTheta = -1;//分别为方位角与天顶角，maxTheta代表能够到达的theta最大值（视线旋转中视点不能到达地面以下）
    public BoundPlaneInXOZ moveBound;//摄像机的移动范围

    private CameraController(){

    }

    public CameraController(SimpleVector position,SimpleVector look){
        camera = new CameraHelper(position,look);
        // The radius must exist before initAngle. lookPosHeight is assigned after initAngle, so
        // maxTheta here uses the default height 100 until setLookPosHeight or zoom recomputes it.
        initRadius();
        initAngle();
        lookPosHeight = look.y;
        moveBound = new BoundPlaneInXOZ();
    }

    public MyVector getDirection(){
        return this.camera.vectorN;
    }

    public MyVector getUpVector(){return this.camera.vectorV;}

    public MyVector getRightVector(){return this.camera.vectorU;}

    public MyVector getPosition(){
        return this.camera.eyePos;
    }
    public MyVector getLookat(){
        return this.camera.lookPos;
    }

    public void setCameraLookat(SimpleVector look){
        this.camera.lookPos.set(look);
        this.camera.refreshUVN();
    }

    public void setCameraPosition(SimpleVector position){
        this.camera.eyePos.set(position);
        this.camera.refreshUVN();
    }
    public void set(SimpleVector position,SimpleVector look){
        this.camera.eyePos.set(position);
        this.camera.lookPos.set(look);
        this.camera.refreshUVN();
    }


    private void initRadius(){
        sightLength = camera.eyePos.lengthBetween(camera.lookPos);
    }

    /**
     * theta is the angle between the look-to-eye direction and +Y: 0 with the eye straight above
     * lookPos, π/2 with the eye level with it. phi is measured in the X-Z plane from +X.
     */
    private void initAngle(){
        if(sightLength==-1){
            initRadius();
        }
        MyVector opV = new MyVector(camera.vectorN);
        opV.scalarMul(-1f);
        theta = calcAngle(opV,new SimpleVector(0,1,0));
        MyVector proV = camera.vectorN.getProjectionInXOZ();
        proV.scalarMul(-1f);
        // acos yields 0..π for both angles; phi takes the sign of the eye's z offset, so an eye
        // at smaller z than lookPos gets -π..0.
        phi = calcAngle(proV,new SimpleVector(1,0,0));
        if(proV.z<0) phi = -phi;
        initMaxTheta();
    }
    private void initMaxTheta(){
        // At theta = π/2 + asin(h/r), the eye's y is lookY + r·cos(theta) = h − h = 0, so the eye
        // stays at or above the ground. Example: h = 100, r = 200 gives π/6 + π/2 ≈ 2.094.
        maxTheta = (float)Math.asin(lookPosHeight/sightLength)+ MyConstants.PI/2;
    }


    /**
     * Moving lookPos vertically changes both the distance and the angles, so all cached values are
     * rebuilt after the axes.
     */
    public void setLookPosHeight(float h){
        lookPosHeight = h;
        this.camera.lookPos.y = h;
        this.camera.refreshUVN();
        initRadius();
        initAngle();
    }

    public void oneFingerControl(float dsx,float dsy,float factor){
        move(dsx,dsy,factor);
    }

    /**
     * dsx moves along −U and dsy along N's horizontal unit direction. Eye and look point shift by
     * the same vector, so the view direction and axes stay unchanged. If the new look point falls
     * outside moveBound, the step is dropped entirely.
     */
    private void move(float dsx,float dsy,float factor){
        MyVector dV;//z方向的移动
        MyVector dP;//x方向的移动
        MyVector result;//移动的结果
        MyVector resultEye;
        MyVector resultLook;
        dV = this.camera.vectorN.getProjectionInXOZ().normalize();
        dP = (new MyVector(camera.vectorU));
        dP.scalarMul(dsx*factor*-1f);
        dV.scalarMul(dsy*factor);
        result = new MyVector(dP.calcAdd(dV));
        resultEye=new MyVector(camera.eyePos.calcAdd(result));
        resultLook=new MyVector(camera.lookPos.calcAdd(result));
        if(this.moveBound.checkInBound(resultLook)){
            this.camera.eyePos.set(resultEye);
            this.camera.lookPos.set(resultLook);
        }
    }

    /**
     * Each array holds {x1,y1,x2,y2}. dsx and dsy add up the motion of both fingers, so two
     * fingers each moving 10 px right give dsx = 20. Rotation is applied before zoom from the same
     * input.
     */
    public void twoFingerControl(float[] pre,float[] now,float rotateFactor,float distanceFactor){//双指操作 顺序：x1,y1,x2,y2
        if(pre==null||now==null||rotateFactor<0||rotateFactor<0||pre.length!=4||now.length!=4) return;
        //当前手指相对上一次手指触摸点的移动位移
        float preD, nowD;
        float dsx = now[0] - pre[0] + now[2] - pre[2];
        float dsy = now[1] - pre[1] + now[3] - pre[3];
        preD = calcDistance(pre[0],pre[1],pre[2],pre[3]);
        nowD = calcDistance(now[0],now[1],now[2],now[3]);
        rotate(dsx, dsy, rotateFactor);
        zoom(preD, nowD, distanceFactor);
    }

    //计算平面上(x0,y0)-->(x1,y1)的距离
    private float calcDistance(float x0,float y0,float x1,float y1){
        float dx = x1-x0;
        float dy = y1-y0;
        return (float)Math.sqrt(dx*dx+dy*dy);
    }

    private float calcAngle(SimpleVector lv,SimpleVector rv){
        float cosValue = lv.calcDot(rv)/(lv.length()*rv.length());
        return (float)Math.acos(cosValue);
    }

    //通过双指滑动控制绕焦点旋转
    private void rotate(float dsx,float dsy,float factor){
        final float limit = 5.0f;
        // A combined movement of less than 5 px is ignored.
        if(Math.abs(dsx)+Math.abs(dsy)<limit) return;//将微小的旋转过滤

        //刷新视点和视线的数据
        if(sightLength==-1) {
            initRadius();
            initAngle();
        }
        // A downward drag (dsy > 0) lowers theta, raising the eye toward overhead, and a rightward
        // drag raises phi. Example: factor 0.01 and dsy 20 lower theta by 0.2 rad.
        float pileTheta = dsy*factor*-1f;
        float pilePhi = dsx*factor;
        this.theta += pileTheta;
        this.phi += pilePhi;

        // 0.03490656 rad is 2°. Keeping theta above 0 stops N from becoming vertical, because U's
        // cross product would then be zero.
        if(theta< 0.03490656f){//旋转的参数不能使视线越过水平线的最大倾斜角
           theta = 0.03490656f;
        }
        if(theta>maxTheta){
            theta = maxTheta;
        }

        // Spherical to Cartesian around lookPos, with phi turning from +X toward +Z; this matches
        // the sign initAngle gives phi.
        float x = this.camera.lookPos.x + sightLength*(float)Math.sin(theta)*(float)Math.cos(phi);
        float y = this.camera.lookPos.y + sightLength*(float)Math.cos(theta);
        float z = this.camera.lookPos.z + sightLength*(float)Math.sin(theta)*(float)Math.sin(phi);
        this.camera.eyePos.set(x,y,z);
        this.camera.refreshUVN();
    }

    //沿视线方向移动视点，距离与高度受限
    private void zoom(float pre,float now,float factor){
        final float limit = 5.0f;//手指的灵敏度
        if(Math.abs(now-pre)<limit) return;

        // N is a unit vector, so the step is (now − pre)·factor world units. Example: fingers
        // spreading from 200 to 260 px with factor 5 move the eye 300 units toward lookPos.
        MyVector result = new MyVector(camera.vectorN);
        result.scalarMul((now-pre)*factor);
        result.set(camera.eyePos.calcAdd(result));
        // Spreading the fingers (now > pre) moves the eye toward lookPos. A step that leaves the
        // distance range 100..40000, passes lookPos or puts the eye below y = 0 is rejected, not
        // clamped, so N keeps its direction.
        if(result.lengthBetween(camera.lookPos)<minDistance||result.lengthBetween(camera.lookPos)>maxDistance||result.y<0
                ||(now-pre)*factor>camera.eyePos.lengthBetween(camera.lookPos)){
            return;
        }
        this.camera.eyePos.set(result);
        // The eye moved along the sight line, so theta and phi hold; only the radius and the
        // maxTheta that depends on it change.
        initRadius();
        initMaxTheta();
    }

}
