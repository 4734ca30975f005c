// Stand-in for jPCT-AE's Light (jPCT-AE is served by no registry): nothing is lit.
package com.threed.jpct;

public class Light {
    public Light(World world) {
    }

    public void setIntensity(float r, float g, float b) {
    }

    public void setPosition(SimpleVector pos) {
    }
}
