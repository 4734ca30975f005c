// Stand-in for jPCT-AE's Camera (jPCT-AE is served by no registry): a position with a viewing
// direction and an up vector.
package com.threed.jpct;

public class Camera {
    private SimpleVector position = new SimpleVector();
    SimpleVector direction = new SimpleVector(0, 0, 1);
    SimpleVector up = new SimpleVector(0, 1, 0);

    public void setPosition(SimpleVector pos) {
        position = new SimpleVector(pos);
    }

    public SimpleVector getPosition() {
        return new SimpleVector(position);
    }

    public void lookAt(SimpleVector lookAt) {
        direction = lookAt.calcSub(position).normalize();
    }

    public void setOrientation(SimpleVector dir, SimpleVector up) {
        direction = dir.normalize();
        this.up = up.normalize();
    }
}
