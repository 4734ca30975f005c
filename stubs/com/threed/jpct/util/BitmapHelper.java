// Stand-in for jPCT-AE's util.BitmapHelper (jPCT-AE is served by no registry), on Android's own
// Bitmap calls.
package com.threed.jpct.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public class BitmapHelper {
    /**
     * The bitmap at width x height.
     */
    public static Bitmap rescale(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static Bitmap loadImage(InputStream in) {
        return BitmapFactory.decodeStream(in);
    }
}
