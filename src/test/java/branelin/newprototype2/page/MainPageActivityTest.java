/*
 * Robolectric tests of the main page's widgets, run without native graphics and without any GL
 * frame. They cover the loading overlay counting from 0 to 100, the exit question asked from the
 * toolbar and from Back, the table's VR button and the furniture drawer. The static runUntil
 * helper polls the main looper in real time and is also used by the render-page tests and the
 * start example. answer and settle likewise run the looper so that posted work finishes before
 * each assert.
 */
package branelin.newprototype2.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import branelin.newprototype2.R;
import branelin.newprototype2.engine.SurfaceView;
import branelin.newprototype2.load.CirclePercentView;

@RunWith(RobolectricTestRunner.class)
public class MainPageActivityTest {

    /** Runs the main looper, where the pages' timer ticks land, until done; 60 s at most. */
    static void runUntil(Callable<Boolean> done) throws Exception {
        // The condition is checked before each round, so a done state ends the loop at once. 6000
        // rounds with a sleep of at least 10 ms each give the 60 s limit.
        for (int i = 0; i < 6000 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Sleeping in real time lets work timed by the wall clock arrive, because idle() only
            // runs what is already due.
            Thread.sleep(10);
        }
        // The condition is checked again after the loop, so running out of rounds fails with
        // "timed out".
        assertTrue("timed out", done.call());
    }

    static int drawableOf(ImageView view) {
        // Returns the resource ID the drawable was created from, for comparison with R.drawable
        // constants.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void startShowsTheSceneAndToolbarThenLoadsFrom0To100() throws Exception {
        MainPageActivity activity = Robolectric.buildActivity(MainPageActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof SurfaceView);
        for (int id : new int[]{R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4, R.id.imageView5}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        assertEquals(View.GONE, activity.findViewById(R.id.imageView6).getVisibility());

        final CirclePercentView percentView = activity.findViewById(R.id.circleView2);
        final ViewGroup circle = activity.findViewById(R.id.Circle);
        // Each change in percent seen at a poll is recorded. Because the list must equal 0..100,
        // any skipped step or step backwards fails the test.
        final List<Integer> shown = new ArrayList<Integer>();
        long start = System.currentTimeMillis();
        runUntil(new Callable<Boolean>() {
            public Boolean call() {
                int percent = ReflectionHelpers.getField(percentView, "percent");
                // The list's Integer is unboxed against the int, so the comparison is by value.
                if (shown.isEmpty() || shown.get(shown.size() - 1) != percent) {
                    shown.add(percent);
                }
                return circle.getChildCount() == 0;
            }
        });
        // 100 steps of at least 300 ms each make at least 30000 ms in all.
        assertTrue(System.currentTimeMillis() - start >= 100 * 300);
        List<Integer> expected = new ArrayList<Integer>();
        for (int i = 0; i <= 100; i++) {
            expected.add(i);
        }
        assertEquals(expected, shown);
        // After loading, the overlay stays in the content frame, emptied and with a transparent
        // background.
        View overlay = (View) circle.getParent();
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) overlay.getBackground()).getColor());
        assertSame(content, overlay.getParent());
    }

    @Test
    public void leavingAsksFirstFromTheToolbarAndFromBack() {
        MainPageActivity activity = Robolectric.buildActivity(MainPageActivity.class).setup().get();
        ImageView apartment = activity.findViewById(R.id.imageView1);

        apartment.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定退出三维空间吗？", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        // The icon switches to its second image while the question is open and goes back after a
        // negative answer.
        assertEquals(R.drawable.apartment_icon_2, drawableOf(apartment));
        answer(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(R.drawable.apartment_icon, drawableOf(apartment));
        assertFalse(activity.isFinishing());

        // Back is consumed (it returns true) and asks first instead of finishing.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("否", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        answer(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        answer(dialog, DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    private static void answer(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Idling after the click runs anything the click posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tableVrButtonOpensTheVrPageAndBackReturns() {
        MainPageActivity activity = Robolectric.buildActivity(MainPageActivity.class).setup().get();
        activity.findViewById(R.id.vr_model).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VRPageActivity.class.getName(), intent.getComponent().getClassName());

        VRPageActivity vr = Robolectric.buildActivity(VRPageActivity.class, intent).setup().get();
        // The VR page's layout root is the content frame's first child, and its first child is the
        // text view.
        ViewGroup page = (ViewGroup) ((ViewGroup) vr.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("VR", ((TextView) page.getChildAt(0)).getText().toString());
        vr.onBackPressed();
        assertTrue(vr.isFinishing());
    }

    @Test
    public void furnitureLibraryOpensTheDrawerAndListsTheSofas() {
        MainPageActivity activity = Robolectric.buildActivity(MainPageActivity.class).setup().get();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        View left = activity.findViewById(R.id.left);
        assertFalse(drawer.isDrawerOpen(left));

        activity.findViewById(R.id.imageView4).performClick();
        settle(activity);
        assertTrue(drawer.isDrawerOpen(left));

        RadioGroup radio = activity.findViewById(R.id.select_radio);
        // Tapping the sofa icon twice still leaves two buttons, so a repeat tap replaces the list
        // rather than adding to it.
        for (int tap = 0; tap < 2; tap++) {
            activity.findViewById(R.id.sofa_icon).performClick();
            assertEquals(2, radio.getChildCount());
            assertEquals("单人沙发", ((RadioButton) radio.getChildAt(0)).getText().toString());
            assertEquals("双人沙发", ((RadioButton) radio.getChildAt(1)).getText().toString());
        }

        activity.findViewById(R.id.imageView4).performClick();
        settle(activity);
        assertFalse(drawer.isDrawerOpen(left));
    }

    /** Lets the drawer's slide run to its end: it moves as the window draws. */
    private static void settle(MainPageActivity activity) {
        // Fifty rounds of 20 ms give the slide one second of looper time, and each round draws the
        // window into a bitmap of its size.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            View decor = activity.getWindow().getDecorView();
            decor.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        }
    }
}
