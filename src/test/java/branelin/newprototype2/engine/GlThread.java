package branelin.newprototype2.engine;

/**
 * Plays the GL thread's part, which never gets a surface under Robolectric: the surface is made at
 * the view's size, then one frame is drawn.
 */
public class GlThread {
    public static MyRenderer play(SurfaceView view) {
        MyRenderer renderer = view.myRenderer;
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, view.getWidth(), view.getHeight());
        renderer.onDrawFrame(null);
        return renderer;
    }
}
