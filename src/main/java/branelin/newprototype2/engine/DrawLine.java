/*
 * Builds one polyline, 5 wide in color (1, 198, 178), that traces the bounding box of an object's
 * mesh so the box can be drawn as a wireframe.
 */
package branelin.newprototype2.engine;

import com.threed.jpct.Mesh;
import com.threed.jpct.Object3D;
import com.threed.jpct.Polyline;
import com.threed.jpct.RGBColor;
import com.threed.jpct.SimpleVector;

class DrawLine {

    Polyline getPolyLineByObj(Object3D obj) {
        Polyline line = null;
        Mesh m = obj.getMesh();
        float[] bb = m.getBoundingBox(); // x1,x2,y1,y2,z1,z2
        // Sixteen points cover all 12 box edges in one unbroken path: the z1 square, a step up
        // around the z2 square, then back and forth on the x2 and y2 sides, retracing three edges
        // to reach the three vertical edges still missing.
        SimpleVector[] vector = {new SimpleVector(bb[0], bb[2], bb[4]), // x1,y1,z1
                new SimpleVector(bb[1], bb[2], bb[4]), // x2,y1,z1
                new SimpleVector(bb[1], bb[3], bb[4]), // x2,y2,z1
                new SimpleVector(bb[0], bb[3], bb[4]), // x1,y2,z1
                new SimpleVector(bb[0], bb[2], bb[4]), // x1,y1,z1

                new SimpleVector(bb[0], bb[2], bb[5]), // x1,y1,z2
                new SimpleVector(bb[1], bb[2], bb[5]), // x2,y1,z2
                new SimpleVector(bb[1], bb[3], bb[5]), // x2,y2,z2
                new SimpleVector(bb[0], bb[3], bb[5]), // x1,y2,z2
                new SimpleVector(bb[0], bb[2], bb[5]), // x1,y1,z2

                new SimpleVector(bb[1], bb[2], bb[5]), // x2,y1,z2
                new SimpleVector(bb[1], bb[2], bb[4]), // x2,y1,z1
                new SimpleVector(bb[1], bb[3], bb[4]), // x2,y2,z1
                new SimpleVector(bb[1], bb[3], bb[5]), // x2,y2,z2

                new SimpleVector(bb[0], bb[3], bb[5]), // x1,y2,z2
                new SimpleVector(bb[0], bb[3], bb[4]) // x1,y2,z1
        };
        line = new Polyline(vector, new RGBColor(1, 198, 178));
        line.setWidth(5f);
        return line;
    }

}
