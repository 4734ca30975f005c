// Stand-in for jPCT-AE's Polyline (jPCT-AE is served by no registry): a line through points; it
// is kept, not drawn.
package com.threed.jpct;

public class Polyline {
    private final SimpleVector[] points;

    public Polyline(SimpleVector[] points, RGBColor color) {
        this.points = points.clone();
    }

    public void setWidth(float width) {
    }

    public void setParent(Object3D parent) {
    }
}
