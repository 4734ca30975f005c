// Stand-in for jPCT-AE's Mesh (jPCT-AE is served by no registry): an object's triangles in object space.
package com.threed.jpct;

import java.util.ArrayList;
import java.util.List;

public class Mesh {
    /** Nine coordinates a triangle: three corners of x, y, z. */
    final List<float[]> triangles = new ArrayList<float[]>();

    /**
     * x1,x2,y1,y2,z1,z2 over every vertex; all 0 for an empty mesh.
     */
    public float[] getBoundingBox() {
        if (triangles.isEmpty()) {
            return new float[6];
        }
        float[] bb = {Float.MAX_VALUE, -Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE};
        for (float[] t : triangles) {
            for (int i = 0; i < 9; i++) {
                bb[i % 3 * 2] = Math.min(bb[i % 3 * 2], t[i]);
                bb[i % 3 * 2 + 1] = Math.max(bb[i % 3 * 2 + 1], t[i]);
            }
        }
        return bb;
    }
}
