// Stand-in for jPCT-AE's FrameBuffer (jPCT-AE is served by no registry): only its size is real;
// clearing and displaying draw nothing.
package com.threed.jpct;

import javax.microedition.khronos.opengles.GL10;

public class FrameBuffer {
    final int width;
    final int height;

    public FrameBuffer(GL10 gl, int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void clear(RGBColor col) {
    }

    public void display() {
    }

    public void dispose() {
    }
}
