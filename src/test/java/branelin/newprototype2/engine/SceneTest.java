/*
 * Robolectric tests that build the main page, play the GL thread's callbacks by hand, and then
 * drive the page with toolbar clicks, window taps and multi-touch drags. They check the renderer's
 * private fields through reflection: room meshes and their triangle counts, which models are
 * visible, the camera's look point and eye, texture bitmaps and the outline polylines. Each click
 * or tap helper draws one more frame, so the asserts see the scene as that frame leaves it.
 * MyRenderer's three change flags are static, so start() clears them before every test.
 */
package branelin.newprototype2.engine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.TextureManager;
import com.threed.jpct.World;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import branelin.newprototype2.R;
import branelin.newprototype2.page.MainPageActivity;

/**
 * Native graphics mode gives real decoded bitmaps, which the texture size and pixel checks below
 * read.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SceneTest {
    /**
     * Pixels of the start view, on Robolectric's 320 x 470 screen, where the dining table, the
     * living room's floor and its tea table, over 10000 away, are.
     */
    private static final int[] TABLE = {168, 312}, FLOOR = {136, 300}, FAR = {216, 256};

    private MainPageActivity activity;
    private SurfaceView view;
    private MyRenderer renderer;

    @Before
    public void start() {
        // These flags are static, so they are cleared before each new activity rather than carried
        // over from an earlier test.
        MyRenderer.apartmentChange = false;
        MyRenderer.floorChange = false;
        MyRenderer.tableChange = false;
        activity = Robolectric.buildActivity(MainPageActivity.class).setup().get();
        // The GL view must be the content frame's first child; any other view there makes this
        // cast fail.
        view = (SurfaceView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        renderer = GlThread.play(view);
    }

    /**
     * The result type is taken from the assignment, so reading a field as the wrong type fails
     * there with a ClassCastException.
     */
    private <T> T field(String name) {
        return ReflectionHelpers.getField(renderer, name);
    }

    private Object3D model(int i) {
        return this.<Object3D[]>field("model")[i];
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        renderer.onDrawFrame(null);
    }

    private static void assertVector(float x, float y, float z, SimpleVector v) {
        assertArrayEquals(new float[]{x, y, z}, new float[]{v.x, v.y, v.z}, 1f);
    }

    /** A finger down and up at a pixel of the GL view, through the window. */
    private void tap(int[] pixel) {
        // Activity dispatch works in window coordinates, so the view's offset in the window is
        // added. For example, TABLE's (168, 312) with the view at (0, 40) is sent as (168, 352).
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        // A down and an up at one point and one time make a tap with no movement.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            activity.dispatchTouchEvent(MotionEvent.obtain(now, now, action, pixel[0] + at[0], pixel[1] + at[1], 0));
        }
        renderer.onDrawFrame(null);
    }

    private void touch(int action, float... xy) {
        // Coordinates come in x, y pairs, one pair per pointer, with ids 0, 1 and so on. The event
        // goes straight to the view, so the pairs are in the view's own pixels.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void roomsLoadTheirBoardsFurnitureAndCamera() {
        Object3D[] flat = field("apartments");
        assertEquals(9 * 12, triangles(flat[0]));
        // the carpet's 64 x 64 texture is taken at its own size
        assertEquals(64, texture("DiTan.jpg").getWidth());

        click(R.id.imageView2);
        click(R.id.bedroom_icon);
        Object3D[] bedroom = field("apartments");
        // Choosing a room builds new board objects rather than changing the flat's.
        assertNotSame(flat[0], bedroom[0]);
        assertEquals(4 * 12, triangles(bedroom[0]));
        assertEquals(12, triangles(bedroom[1]));
        // jPCT's box order is min x, max x, min y, max y, min z, max z, so the bedroom spans 4150
        // by 2800 by 3240 from the origin.
        assertArrayEquals(new float[]{0, 4150, 0, 2800, 0, 3240}, bedroom[0].getMesh().getBoundingBox(), 0.01f);
        // Models 1 and 10 are shown in the bedroom and hidden in the living room; 11, 13 and 24
        // are the other way round.
        assertTrue(model(1).getVisibility() && model(10).getVisibility());
        assertFalse(model(11).getVisibility() || model(13).getVisibility() || model(24).getVisibility());
        // turned a quarter and moved beside the living room, where the whole flat has it
        assertVector(1620, 1400, 5725, MyRenderer.cameraController.getLookat());
        // Eye minus look point is (6000, 6000, 6000) here.
        assertVector(7620, 7400, 11725, MyRenderer.cameraController.getPosition());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imageView6).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.room_backoff_icon).getVisibility());

        click(R.id.imageView2);
        click(R.id.livingroom_icon);
        assertFalse(model(1).getVisibility() || model(10).getVisibility());
        assertTrue(model(11).getVisibility() && model(13).getVisibility() && model(24).getVisibility());
        assertVector(5620, 1400, 3900, MyRenderer.cameraController.getLookat());

        click(R.id.room_backoff_icon);
        // Index 0 is left out, so only models 1 to 24 are checked.
        for (int i = 1; i < 25; i++) {
            assertTrue(model(i).getVisibility());
        }
        assertVector(4000, 1400, 3900, MyRenderer.cameraController.getLookat());
        assertEquals(View.GONE, activity.findViewById(R.id.imageView6).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.room_backoff_icon).getVisibility());
    }

    private static int triangles(Object3D object) {
        return ReflectionHelpers.<List<?>>getField(object.getMesh(), "triangles").size();
    }

    private static Bitmap texture(String name) {
        TextureManager textures = TextureManager.getInstance();
        // The manager's private list is indexed by the texture's ID, and each entry keeps its
        // Bitmap in a field named image.
        Object texture = ReflectionHelpers.<List<?>>getField(textures, "textures").get(textures.getTextureID(name));
        return ReflectionHelpers.getField(texture, "image");
    }

    @Test
    public void tileReplacesTheFloorTexture() throws Exception {
        TextureManager textures = TextureManager.getInstance();
        int id = textures.getTextureID("DiBan");
        click(R.id.imageView3);
        click(R.id.cizhuan3);
        // The ID is unchanged, so the floor is retextured in place under the same name rather than
        // given a new texture.
        assertEquals(id, textures.getTextureID("DiBan"));
        Bitmap image = texture("DiBan");
        assertEquals(256, image.getWidth());
        assertEquals(256, image.getHeight());
        Bitmap tile = BitmapFactory.decodeStream(activity.getAssets().open("HuXing/DiBan3.jpg"));
        assertEquals(tile.getPixel(0, 0), image.getPixel(128, 128));
        // The flag reads false again once the frame drawn after the click has run.
        assertFalse(MyRenderer.floorChange);
    }

    @Test
    public void furnitureModeOutlinesTheTappedPieceAndOffersTheTable() {
        World world = field("world");
        // The list is read only once but checked after later taps, so the asserts rely on it being
        // the world's own live list.
        List<?> lines = ReflectionHelpers.getField(world, "polylines");
        int[] tableButtons = {R.id.box_model, R.id.vr_model, R.id.canzhuo_1, R.id.canzhuo_2};

        // Before furniture mode is switched on with imageView5, a tap selects nothing: no outline
        // appears and no table buttons show.
        tap(TABLE);
        assertTrue(lines.isEmpty());
        assertEquals(View.GONE, activity.findViewById(R.id.vr_model).getVisibility());

        click(R.id.imageView5);
        tap(TABLE);
        assertEquals(13, view.modelID);
        assertEquals(1, lines.size());
        SimpleVector[] points = ReflectionHelpers.getField(lines.get(0), "points");
        assertEquals(16, points.length);
        float[] box = model(13).getMesh().getBoundingBox();
        assertVector(box[0], box[2], box[4], points[0]);
        assertVector(box[1], box[3], box[5], points[7]);
        for (int id : tableButtons) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }

        // Picking reaches the tea table over 10000 away. A tap on the floor gives -1, which clears
        // the outline and hides all four table buttons.
        tap(FAR);
        assertEquals(14, view.modelID);
        tap(FLOOR);
        assertEquals(-1, view.modelID);
        assertTrue(lines.isEmpty());
        for (int id : tableButtons) {
            assertEquals(View.GONE, activity.findViewById(id).getVisibility());
        }
    }

    /** The distance down to model 13 from 5000 above (x, 6000), or null where it is not there. */
    private Float tableBelow(float x) {
        World world = field("world");
        // The ray goes straight down from y = 5000 with a range of 10000. hit[1] is the nearest
        // object, so anything other than the table under the ray gives null.
        Object[] hit = world.calcMinDistanceAndObject3D(new SimpleVector(x, 5000, 6000), new SimpleVector(0, -1, 0), 10000);
        return hit[1] == model(13) ? (Float) hit[0] : null;
    }

    @Test
    public void tableStylesSwapTheDiningTable() {
        Object3D first = model(13);
        click(R.id.canzhuo_2);
        assertNotSame(first, model(13));
        assertArrayEquals(new float[]{5700, 7300, 0, 800, 5400, 6700}, model(13).getMesh().getBoundingBox(), 0.01f);
        // moved 200 along x: 5900..7500
        assertEquals(4200f, tableBelow(7450), 0.5f);
        // x = 5800 lies inside the mesh's own 5700..7300 but before the placed 5900, so the ray
        // misses the table.
        assertNull(tableBelow(5800));

        click(R.id.canzhuo_1);
        assertArrayEquals(new float[]{5800, 7200, 0, 750, 5500, 6600}, model(13).getMesh().getBoundingBox(), 0.01f);
        // A distance of 4250 puts the top at 5000 - 4250 = 750. Since 7350 is past the mesh's own
        // 7200, this style is also placed away from its mesh coordinates.
        assertEquals(4250f, tableBelow(7350), 0.5f);
        assertNull(tableBelow(5900));
        assertEquals(4250f, tableBelow(6500), 0.5f);
    }

    @Test
    public void dragsMoveRotateAndZoomTheCamera() {
        SimpleVector eye = new SimpleVector(MyRenderer.cameraController.getPosition());
        SimpleVector look = new SimpleVector(MyRenderer.cameraController.getLookat());

        // A 10-pixel drag moves the eye and the look point together by 50 in the horizontal plane.
        // The world camera picks up the new eye only on the next frame.
        touch(MotionEvent.ACTION_DOWN, 200, 400);
        touch(MotionEvent.ACTION_MOVE, 210, 400);
        touch(MotionEvent.ACTION_UP, 210, 400);
        SimpleVector moved = MyRenderer.cameraController.getPosition().calcSub(eye);
        assertEquals(50, moved.length(), 0.01f);
        assertEquals(0, moved.y, 0.01f);
        assertVector(moved.x, moved.y, moved.z, MyRenderer.cameraController.getLookat().calcSub(look));
        renderer.onDrawFrame(null);
        World world = field("world");
        assertVector(eye.x + moved.x, eye.y, eye.z + moved.z, world.getCamera().getPosition());

        // a drag that would take the look point out of the move bound is dropped
        eye = new SimpleVector(MyRenderer.cameraController.getPosition());
        touch(MotionEvent.ACTION_DOWN, 200, 400);
        // This drag is 2000 pixels upward; the move is dropped entirely rather than cut short at
        // the bound.
        touch(MotionEvent.ACTION_MOVE, 200, -1600);
        touch(MotionEvent.ACTION_UP, 200, -1600);
        assertVector(eye.x, eye.y, eye.z, MyRenderer.cameraController.getPosition());

        // two fingers spread by 100: the eye comes 2000 closer along the line of sight
        look = new SimpleVector(MyRenderer.cameraController.getLookat());
        float distance = MyRenderer.cameraController.getPosition().calcSub(look).length();
        touch(MotionEvent.ACTION_DOWN, 150, 300);
        // A second finger goes down, with its index 1 packed into the action's pointer-index bits.
        // The spread then grows from 100 to 200 pixels, which is 20 units of zoom per pixel.
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 150, 300, 250, 300);
        touch(MotionEvent.ACTION_MOVE, 100, 300, 300, 300);
        assertEquals(distance - 2000, MyRenderer.cameraController.getPosition().calcSub(look).length(), 0.5f);
        assertVector(look.x, look.y, look.z, MyRenderer.cameraController.getLookat());
    }
}
