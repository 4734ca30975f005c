// Stand-in for jPCT-AE's Polyline (jPCT-AE is served by no registry): a line through points, in
// its parent's space; it is kept, not drawn.
package com.threed.jpct;

public class Polyline {
    private final SimpleVector[] points;
    private final RGBColor color;
    private float width = 1;
    private Object3D parent;

    public Polyline(SimpleVector[] points, RGBColor color) {
        this.points = points.clone();
        this.color = color;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setParent(Object3D parent) {
        this.parent = parent;
    }
}
