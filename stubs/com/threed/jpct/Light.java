// Stand-in for jPCT-AE's Light (jPCT-AE is served by no registry): keeps its intensity and
// position; nothing is lit.
package com.threed.jpct;

public class Light {
    private final float[] intensity = new float[3];
    private SimpleVector position = new SimpleVector();

    public Light(World world) {
    }

    public void setIntensity(float r, float g, float b) {
        intensity[0] = r;
        intensity[1] = g;
        intensity[2] = b;
    }

    public void setPosition(SimpleVector pos) {
        position = new SimpleVector(pos);
    }
}
