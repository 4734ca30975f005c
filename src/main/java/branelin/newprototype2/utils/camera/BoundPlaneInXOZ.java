/*
 * Represents an axis-aligned rectangle in the X-Z plane, kept both as the four limits minX..maxZ
 * and as corner vectors plus a center. checkInBound tests whether a point lies strictly inside,
 * ignoring y. Each constructor and set overload fills one form and derives the other: the
 * limit-based ones call initVector, and translate calls initValue. The default constructor spans
 * ±1,000,000 on both axes, which CameraController uses as its initial moveBound.
 */
package branelin.newprototype2.utils.camera;

import com.threed.jpct.SimpleVector;

/**
 * X-Z平面的边界
 */
public class BoundPlaneInXOZ {
    /**
     * Computed only in initVector; the two-corner forms and translate leave it as it was.
     */
    private SimpleVector centerPoint;
    private SimpleVector leftUpPoint;

    private SimpleVector rightDownPoint;
    public float minX;

    private void initVector(){
        // Corners and center lie at y = 0. For x limits 0..10 and z limits 0..4, the center is
        // (5,0,2).
        this.centerPoint = new SimpleVector((minX+maxX)/2,0,(minZ+maxZ)/2);
        this.leftUpPoint = new SimpleVector(minX,0,minZ);
        this.rightDownPoint = new SimpleVector(maxX,0,maxZ);
    }

    public BoundPlaneInXOZ() {
        // The ±1,000,000 square serves as a practically unbounded default area.
        final float limit = 1000000f;
        this.leftUpPoint = new SimpleVector(-limit,0,-limit);
        this.rightDownPoint = new SimpleVector(limit,0,limit);
        initValue();
    }

    private void initValue(){
        this.minX = this.leftUpPoint.x;
        this.maxX = this.rightDownPoint.x;
        this.minZ = this.leftUpPoint.z;
        this.maxZ = this.rightDownPoint.z;
    }

    public BoundPlaneInXOZ(float minX,float maxX,float minZ,float maxZ){
        this.minX=minX;
        this.maxX=maxX;
        this.minZ=minZ;
        this.maxZ=maxZ;
        initVector();
    }

    /**
     * Keeps the caller's vector objects as the corners, so later changes to those objects move the
     * corners but not the limits.
     */
    public BoundPlaneInXOZ(SimpleVector leftUpPoint,SimpleVector rightDownPoint){
        this.leftUpPoint = leftUpPoint;
        this.rightDownPoint = rightDownPoint;
        this.minX = leftUpPoint.x;
        this.maxX = rightDownPoint.x;
        this.minZ = leftUpPoint.z;
        this.maxZ = rightDownPoint.z;
    }

    /**
     * Builds a square with the given side, starting from the corner. For corner (2,0,3) and side
     * 4, x spans 2..6 and z spans 3..7.
     */
    public BoundPlaneInXOZ(float squareLength,SimpleVector leftUpPoint){
        this.minX = leftUpPoint.x;
        this.maxX = leftUpPoint.x+squareLength;
        this.minZ = leftUpPoint.z;
        this.maxZ = leftUpPoint.z+squareLength;
        initVector();
    }

    public void set(float minX,float maxX,float minZ,float maxZ){
        this.minX=minX;
        this.maxX=maxX;
        this.minZ=minZ;
        this.maxZ=maxZ;
        initVector();
    }

    public void set(SimpleVector leftUpPoint,SimpleVector rightDownPoint){
        this.leftUpPoint = leftUpPoint;
        this.rightDownPoint = rightDownPoint;
        this.minX = leftUpPoint.x;
        this.maxX = rightDownPoint.x;
        this.minZ = leftUpPoint.z;
        this.maxZ = rightDownPoint.z;
    }

    public void set(float squareLength,SimpleVector leftUpPoint){
        this.minX = leftUpPoint.x;
        this.maxX = leftUpPoint.x+squareLength;
        this.minZ = leftUpPoint.z;
        this.maxZ = leftUpPoint.z+squareLength;
        initVector();
    }

    public void translate(SimpleVector moveVector){
        // calcAdd yields new vectors, so the old corner objects are not changed; initValue then
        // shifts the limits to match.
        leftUpPoint = leftUpPoint.calcAdd(moveVector);
        rightDownPoint = rightDownPoint.calcAdd(moveVector);
        initValue();
    }

    public SimpleVector getCenterPoint(){
        return this.centerPoint;
    }

    public SimpleVector getLeftUpPoint(){
        return this.leftUpPoint;
    }

    public SimpleVector getRightDownPoint(){
        return this.rightDownPoint;
    }

    public Boolean checkInBound(SimpleVector point){
        // Comparisons are strict, so a point exactly on an edge counts as outside; y is not
        // checked.
        return point.x>minX&&point.x<maxX&&point.z>minZ&&point.z<maxZ;
    }

    /**
     * The y argument is accepted but not used in the test.
     */
    public Boolean checkInBound(float x,float y,float z){
        return x>minX&&x<maxX&&z>minZ&&z<maxZ;
    }

    public float maxX;
    public float minZ;
    public float maxZ;
}
