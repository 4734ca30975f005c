/*
 * Holds an axis-aligned box given by one corner and three sizes, and hands out its eight corners
 * as jPCT vectors. Width runs along x, height along y and length along z. Out5 to Out8 lie on the
 * face at the corner's z, and Out1 to Out4 lie on the face one length further along. Each face
 * lists its corners in the order corner, +x, +x+y, +y.
 */
package branelin.newprototype2.xmlParser;

import com.threed.jpct.SimpleVector;

public class Cuboid {
    public Geometry.Point NewPoint;
    public final float length;
    public final float width;
    public final float height;
    public float norLength;
    public float norWidth;
    public float norHeight;
    public String name;

    public Cuboid(Geometry.Point point, float length, float width,float height, String name) {
        this.name = name;
        // With multiple at 1.0, the stored point and the nor sizes equal the inputs. The point is
        // still a new object, so later changes to the caller's point do not move the cuboid.
        float multiple = 1.0f;
        NewPoint = new Geometry.Point(point.x/multiple, point.y/multiple, point.z/multiple);
        this.length = length;
        this.width = width;
        this.height = height;
        norLength = this.length / multiple;
        norWidth = this.width / multiple;
        norHeight = this.height / multiple;

    }

    public SimpleVector Out1() {
        return new SimpleVector(NewPoint.x, NewPoint.y, NewPoint.z + norLength);
    }

    public SimpleVector Out2() {
        return new SimpleVector(NewPoint.x + norWidth, NewPoint.y, NewPoint.z + norLength);
    }

    public SimpleVector Out3() {
        return new SimpleVector(NewPoint.x + norWidth, NewPoint.y + norHeight, NewPoint.z + norLength);
    }

    public SimpleVector Out4() {
        return new SimpleVector(NewPoint.x, NewPoint.y + norHeight, NewPoint.z + norLength);
    }

    public SimpleVector Out5() {
        return new SimpleVector(NewPoint.x, NewPoint.y, NewPoint.z);
    }

    public SimpleVector Out6() {
        return new SimpleVector(NewPoint.x + norWidth, NewPoint.y, NewPoint.z);
    }

    public SimpleVector Out7() {
        return new SimpleVector(NewPoint.x + norWidth, NewPoint.y + norHeight, NewPoint.z);
    }

    public SimpleVector Out8() {
        return new SimpleVector(NewPoint.x, NewPoint.y + norHeight, NewPoint.z);
    }
}
