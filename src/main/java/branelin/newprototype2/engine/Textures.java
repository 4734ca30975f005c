/*
 * Loads the floor and wall textures from assets into the global TextureManager under fixed names
 * that models use. MyRenderer calls this from onSurfaceCreated and later replaces "DiBan" when the
 * floor changes.
 */
package branelin.newprototype2.engine;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;
import com.threed.jpct.util.BitmapHelper;

class Textures {
    static void CreateTextures(Activity mActivity){
        // One try covers all loads, so a failure skips every texture after it.
        try {
            // The floor is scaled to 256×256, the same size as the replacements in MyRenderer.
            Bitmap mytext = BitmapHelper.rescale(BitmapFactory.decodeStream(mActivity.getResources().getAssets().open("HuXing/DiBan1.jpg")), 256, 256);
            Texture texture = new Texture(mytext); TextureManager.getInstance().addTexture("DiBan", texture);
            texture = new Texture(BitmapHelper.loadImage(mActivity.getResources().getAssets().open("HuXing/QiangZhi1.jpg")));
            TextureManager.getInstance().addTexture("QiangZhi1", texture);
            texture = new Texture(BitmapHelper.loadImage(mActivity.getResources().getAssets().open("HuXing/QiangZhi2.jpg")));
            TextureManager.getInstance().addTexture("QiangZhi2", texture);
            texture = new Texture(BitmapHelper.loadImage(mActivity.getResources().getAssets().open("HuXing/QiangZhi3.jpg")));
            TextureManager.getInstance().addTexture("QiangZhi3", texture);
            // These PNGs are built with the alpha flag set.
            texture = new Texture(BitmapHelper.loadImage(mActivity.getResources().getAssets().open("HuXing/BedRoomW1.png")), true);
            TextureManager.getInstance().addTexture("BedRoomW1", texture);
            texture = new Texture(BitmapHelper.loadImage(mActivity.getResources().getAssets().open("HuXing/BedRoomW2.png")), true);
            TextureManager.getInstance().addTexture("BedRoomW2", texture);
        }
        catch (Exception e){e.printStackTrace();}
    }
}
