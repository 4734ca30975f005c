// Stand-in for jPCT-AE's Texture (jPCT-AE is served by no registry): keeps the picture it is made
// of; nothing is uploaded to a GPU.
package com.threed.jpct;

import android.graphics.Bitmap;

public class Texture {
    private final Bitmap image;
    private final boolean useAlpha;
    private final int width;
    private final int height;
    private final RGBColor color;

    public Texture(Bitmap image) {
        this(image, false);
    }

    public Texture(Bitmap image, boolean useAlpha) {
        this.image = image;
        this.useAlpha = useAlpha;
        this.width = image.getWidth();
        this.height = image.getHeight();
        this.color = null;
    }

    /**
     * A plain texture of one colour.
     */
    public Texture(int width, int height, RGBColor color) {
        this.image = null;
        this.useAlpha = false;
        this.width = width;
        this.height = height;
        this.color = color;
    }
}
