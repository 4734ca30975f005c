package branelin.newprototype2.utils.camera;

import com.threed.jpct.SimpleVector;

/**
 * 摄像机辅助参数角色，不参与存在逻辑运算以外，仅为摄像机计算一些常用的向量以及工具的集合
 */

public final class CameraHelper {
    private static final String TAG = "CameraHelper";
    MyVector eyePos;
    MyVector lookPos;
    MyVector vectorN = null;
    MyVector vectorV = null;
    MyVector vectorU = null;

    private CameraHelper(){

    }
    public CameraHelper(SimpleVector eye,SimpleVector look){
        this.eyePos = new MyVector(eye);
        this.lookPos = new MyVector(look);
        refreshUVN();
    }

    /**
     * Order matters: U is built from N, and V is built from U and N.
     */
    void refreshUVN(){
        this.refreshVectorN();
        this.refreshVectorU();
        this.refreshVectorV();
    }
    private void refreshVectorN(){
        if(this.vectorN == null){
            this.vectorN = new MyVector();
        }
        this.vectorN.set(this.lookPos.calcSub(this.eyePos));
        // normalize returns a new object, so N, U and V are replaced on each refresh, and
        // references handed out earlier keep old values. eyePos and lookPos are changed in place
        // instead.
        this.vectorN = this.vectorN.normalize();
    }
    private void refreshVectorU(){
        if(this.vectorU == null){
            this.vectorU = new MyVector();
        }
        if(this.vectorN == null){
            this.refreshVectorN();
        }
        MyVector projInXOZ = this.vectorN.getProjectionInXOZ();
        // The operand order flips with the sign of N.y, so U points to the same side whether
        // looking up or down. A horizontal N is its own projection, so it is crossed with +Y,
        // which gives that side too. For a vertical N, the cross product is zero.
        if(this.vectorN.y > 0){
            this.vectorU.set(projInXOZ.calcCross(this.vectorN));
        }
        else if(this.vectorN.y < 0){
            this.vectorU.set(this.vectorN.calcCross(projInXOZ));
        }
        else{
            this.vectorU.set(this.vectorN.calcCross(new SimpleVector(0,1,0)));
        }
        this.vectorU = this.vectorU.normalize();
    }
    private void refreshVectorV(){
        if(this.vectorV == null){
            this.vectorV = new MyVector();
        }
        if(this.vectorU == null){
            this.refreshVectorU();
        }

        this.vectorV.set(this.vectorU.calcCross(this.vectorN));
        this.vectorV = this.vectorV.normalize();
    }

}
