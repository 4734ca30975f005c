// Stand-in for jPCT-AE's RGBColor (jPCT-AE is served by no registry): a colour of 0..255 parts.
package com.threed.jpct;

public class RGBColor {
    final int red;
    final int green;
    final int blue;

    public RGBColor(int red, int green, int blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }
}
