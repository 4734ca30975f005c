/*
 * Produces a picture rather than checking behaviour: its one assertion is that the written PNG is
 * not empty. Unlike the other page tests, it does not name the main page but resolves whatever
 * activity the manifest launches. It then waits for the loading circle to empty through
 * MainPageActivityTest.runUntil, so a slow load fails with "timed out" after 60 s.
 */
package branelin.newprototype2.page;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import branelin.newprototype2.engine.GlThread;
import branelin.newprototype2.engine.SurfaceView;

/**
 * Starts the app as its launcher would, on Robolectric: the manifest's launcher activity, the GL
 * thread's part played here, the loading overlay waited out; then the window is written to
 * target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {
    @Test
    public void start() throws Exception {
        // The intent is null if the manifest declares no launcher activity, so one is required.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        final ViewGroup content = activity.findViewById(android.R.id.content);
        // The launched activity's content must begin with the GL view, both for this cast and for
        // GlThread.
        SurfaceView gl = (SurfaceView) content.getChildAt(0);
        GlThread.play(gl);
        final ViewGroup circle = activity.findViewById(branelin.newprototype2.R.id.Circle);
        MainPageActivityTest.runUntil(new Callable<Boolean>() {
            public Boolean call() {
                return circle.getChildCount() == 0;
            }
        });

        View window = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        // The path is relative to the working directory, and the target directory must exist for
        // the stream to open.
        File file = new File("target/start.png");
        FileOutputStream out = new FileOutputStream(file);
        // PNG is lossless, so the quality argument of 100 has no effect.
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Picture of the started app: " + file.getAbsolutePath());
        assertTrue(file.length() > 0);
    }
}
