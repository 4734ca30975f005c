/*
 * Loads a model from an asset folder. Each image file is rescaled to power-of-2 sizes and
 * registered in the shared TextureManager under its file name, and the folder's OBJ and MTL
 * streams go to jPCT's Loader, whose parts are merged into one Object3D. Textures are added inside
 * the file loop, before loadOBJ runs. The merged object is built, back-face culled and made a
 * collision target, and asset errors are thrown to the caller.
 */
package branelin.newprototype2.engine;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.threed.jpct.Loader;
import com.threed.jpct.Object3D;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;
import com.threed.jpct.util.BitmapHelper;

import java.io.InputStream;
import java.util.Arrays;

class Model {

    static Object3D CreateModel(Activity mActivity, String
            floderName) throws Exception {
        Object3D model;
        System.out.println("开始创建模型...");
        InputStream objIS = null;
        InputStream mtlIS = null;
        // 读取文件夹所有文件
        String[] filePath = mActivity.getAssets().list(floderName);
        for (String file : filePath) {
            System.out.println("文件列表：" + Arrays.toString(mActivity.getAssets().list(floderName)));
            if (file.toLowerCase().endsWith(".obj")) {
                // With several .obj files the earlier stream is closed and the last one listed is
                // used; .mtl files below work the same way.
                if (objIS != null) objIS.close();
                objIS = mActivity.getResources().getAssets().open(
                        floderName + "/" + file);
                System.out.println("读取obj文件成功");
            } else if (file.toLowerCase().endsWith(".mtl")) {
                if (mtlIS != null) mtlIS.close();
                mtlIS = mActivity.getResources().getAssets().open(
                        floderName + "/" + file);
                System.out.println("读取mtl文件成功");
            } else if (isImage(file)) {
                InputStream textureIS = mActivity.getResources().getAssets().open(
                        floderName + "/" + file);
                Bitmap textureBMP = BitmapFactory.decodeStream(textureIS);
                textureIS.close();
                System.out.println("读取贴图文件成功");
                // 贴图尺寸不是2的幂时缩放到下一个2的幂
                int w = textureBMP.getWidth();
                int h = textureBMP.getHeight();
                // Width 300 and height 256 become 512 by 256. When both sides are already powers
                // of 2, w and h keep the bitmap's own size.
                if (!isPowerOf2(textureBMP.getHeight())
                        || !isPowerOf2(textureBMP.getWidth())) {
                    w = nextPowerOf2(textureBMP.getWidth());
                    h = nextPowerOf2(textureBMP.getHeight());
                }
                textureBMP = BitmapHelper.rescale(textureBMP, w, h);
                Texture texture = new Texture(textureBMP);
                // A name already present keeps its first texture, so same-named images from two
                // folders share one texture and this bitmap is dropped.
                boolean isContains = TextureManager.getInstance().containsTexture(file);
                System.out.println("贴图名字：" + file + "是否重复：" + isContains);
                // 判断Texture Manager 中是否有同名texture，如果有提示并转到下一个；没有的话直接添加
                if (!isContains)
                    TextureManager.getInstance().addTexture(file, texture);
            }
        }
        // Scale 1 keeps the OBJ coordinates as they are.
        Object3D[] original = Loader.loadOBJ(objIS, mtlIS, 1);
        if (objIS != null) objIS.close();
        if (mtlIS != null) mtlIS.close();
        // A null result becomes an empty merged object rather than an exception.
        if (original != null)
            model = Object3D.mergeAll(original);
        else
            model = Object3D.mergeAll(new Object3D[]{});
        model.strip();
        model.build();
        model.setCulling(true);
        model.setCollisionMode(Object3D.COLLISION_CHECK_OTHERS);
        TextureManager.getInstance().compress();
        return model;
    }

    private static boolean isImage(String file) {
        return (file.toLowerCase().endsWith(".bmp")
                || file.toLowerCase().endsWith(".jpg") || file.toLowerCase()
                .endsWith(".png"));
    }

    private static boolean isPowerOf2(int i) {
        // -i & i keeps only the lowest set bit, which equals i only when one bit is set: 256 gives
        // 256 and passes, 300 gives 4 and fails.
        return (-i & i) == i;
    }

    private static int nextPowerOf2(int i) {
        // Decrementing first keeps an exact power unchanged: 256 becomes 255, fills to 255 and
        // returns 256, while 300 becomes 299, fills to 511 and returns 512.
        i--;
        // The five shifts copy the highest set bit into every lower bit of the 32-bit int.
        i |= i >>> 16;
        i |= i >>> 8;
        i |= i >>> 4;
        i |= i >>> 2;
        i |= i >>> 1;
        i++;
        return i;
    }
}
