/*
 * Extends jPCT's SimpleVector so that the helpers below return MyVector, letting CameraHelper and
 * CameraController chain X-Z projections, perpendiculars and point distances without conversions.
 */
package branelin.newprototype2.utils.camera;

import com.threed.jpct.SimpleVector;

//拓展自jPCT的SimpleVector。可以辅助拓展我们自己需要的方法
public final class MyVector extends SimpleVector{

    public MyVector(float x,float y,float z){
        super(x,y,z);
    }
    public MyVector(double x,double y,double z){
        super(x,y,z);
    }
    public MyVector(SimpleVector s){
        super(s);
    }
    public MyVector(){
        super();
    }
    public MyVector(float[] vector){ super(vector);}

    public MyVector normalize(){
        // Wraps the normalized result so the returned type is MyVector.
        return new MyVector(super.normalize());
    }
    public MyVector vertXozLeft(){//垂直当前向量在xoz平面的投影 左侧
        // Crossing the vector with its own X-Z projection gives a horizontal perpendicular; the
        // order of operands decides whether it points left or right.
        return new MyVector(super.calcCross(this.getProjectionInXOZ()));
    }
    public MyVector vertXozRight(){//垂直当前向量在xoz平面的投影 右侧
        return new MyVector(this.getProjectionInXOZ().calcCross(this));
    }
    public MyVector getProjectionInXOZ(){//向量在XOZ面的投影（忽略Y向量）
        // Drops y. A vertical vector projects to zero.
        return new MyVector(this.x,0,this.z);
    }
    public void translate(SimpleVector s){
        this.set(this.calcAdd(s));
    }

    /**
     * Euclidean distance between the two points, treated as positions.
     */
    public float lengthBetween(MyVector sv){
        float dx = this.x-sv.x;
        float dy = this.y-sv.y;
        float dz = this.z-sv.z;
        return (float)Math.sqrt(dx*dx+dy*dy+dz*dz);
    }
}
