// Stand-in for jPCT-AE's Interact2D (jPCT-AE is served by no registry).
package com.threed.jpct;

public class Interact2D {
    /** Half the screen's width at distance 1 in front of the camera. */
    static final float HALF_WIDTH = 0.625f;

    /**
     * The world-space direction of the ray from the camera through pixel (x, y) of the buffer.
     * Pixels are square, and screen y grows downward, against the camera's up vector.
     */
    public static SimpleVector reproject2D3DWS(Camera camera, FrameBuffer buffer, int x, int y) {
        float scale = HALF_WIDTH / (buffer.width / 2f);
        SimpleVector right = camera.direction.calcCross(camera.up).normalize();
        SimpleVector up = right.calcCross(camera.direction).normalize();
        right.scalarMul((x - buffer.width / 2f) * scale);
        up.scalarMul((buffer.height / 2f - y) * scale);
        return camera.direction.calcAdd(right).calcAdd(up);
    }
}
