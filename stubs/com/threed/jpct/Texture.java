// Stand-in for jPCT-AE's Texture (jPCT-AE is served by no registry): keeps the picture it is made
// of; nothing is uploaded to a GPU.
package com.threed.jpct;

import android.graphics.Bitmap;

public class Texture {
    private final Bitmap image;

    public Texture(Bitmap image) {
        this(image, false);
    }

    public Texture(Bitmap image, boolean useAlpha) {
        this.image = image;
    }

    /**
     * A plain texture of one colour.
     */
    public Texture(int width, int height, RGBColor color) {
        this.image = null;
    }
}
