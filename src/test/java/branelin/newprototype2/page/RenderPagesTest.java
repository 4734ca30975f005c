/*
 * Robolectric tests, using native graphics for real bitmap pixels, of the render flow from the
 * main page. chooseRoom picks a room and a floor tile on a new main page. load opens the render
 * panel with imageView6, taps angle or panorama, and runs the loading page until it finishes. The
 * tests then check which picture or tour the choice leads to. The second angle page is built with
 * no intent and still shows the living room's picture, so the choice outlives the main page that
 * made it.
 */
package branelin.newprototype2.page;

import static branelin.newprototype2.page.MainPageActivityTest.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

import branelin.newprototype2.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RenderPagesTest {

    /**
     * The three clicks run with no frame drawn between them; only the resulting choice matters to
     * the pages opened later.
     */
    private static MainPageActivity chooseRoom(int room, int tile) {
        MainPageActivity main = Robolectric.buildActivity(MainPageActivity.class).setup().get();
        main.findViewById(R.id.imageView2).performClick();
        main.findViewById(room).performClick();
        main.findViewById(tile).performClick();
        return main;
    }

    /** Opens the render panel, taps one of its buttons and runs the loading page to its end. */
    private static RenderLoadingPageActivity load(MainPageActivity main, int button, long stepMillis) throws Exception {
        main.findViewById(R.id.imageView6).performClick();
        main.findViewById(button).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(RenderLoadingPageActivity.class.getName(), intent.getComponent().getClassName());
        final RenderLoadingPageActivity loading = Robolectric.buildActivity(RenderLoadingPageActivity.class, intent).setup().get();
        long start = System.currentTimeMillis();
        runUntil(new Callable<Boolean>() {
            public Boolean call() {
                return loading.isFinishing();
            }
        });
        // Loading takes 100 steps: at least 8000 ms for the angle page's 80 ms steps, and at least
        // 15000 ms for the panorama's 150 ms steps.
        assertTrue(System.currentTimeMillis() - start >= 100 * stepMillis);
        return loading;
    }

    private static int shownColor(AnglePageActivity angle) {
        ImageView picture = angle.findViewById(R.id.angle_effect_diagram);
        // A single pixel near the top-left corner stands for the picture's colour.
        return ((BitmapDrawable) picture.getDrawable()).getBitmap().getPixel(4, 4);
    }

    private static void assertColor(int expected, int actual) {
        // Each channel may differ by up to 7, and the failure message shows the actual colour in
        // hex.
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 8
                && Math.abs(Color.green(expected) - Color.green(actual)) < 8 && Math.abs(Color.blue(expected) - Color.blue(actual)) < 8);
    }

    @Test
    public void angleRenderShowsThePictureOfRoomFloorAndTable() throws Exception {
        MainPageActivity main = chooseRoom(R.id.bedroom_icon, R.id.cizhuan2);
        Intent intent = shadowOf(load(main, R.id.angle_icon, 80)).getNextStartedActivity();
        assertEquals(AnglePageActivity.class.getName(), intent.getComponent().getClassName());
        AnglePageActivity angle = Robolectric.buildActivity(AnglePageActivity.class, intent).setup().get();
        // Bedroom, DiBan2: ShiCai7
        assertColor(Color.parseColor("#283593"), shownColor(angle));
        angle.findViewById(R.id.back_off_icon).performClick();
        assertTrue(angle.isFinishing());

        main = chooseRoom(R.id.livingroom_icon, R.id.cizhuan3);
        main.findViewById(R.id.canzhuo_2).performClick();
        angle = Robolectric.buildActivity(AnglePageActivity.class).setup().get();
        // Living room, DiBan3, HongMu: HongMu_ShiCai20
        assertColor(Color.parseColor("#ef6c00"), shownColor(angle));
    }

    @Test
    public void leftLoadingPageStopsCounting() throws Exception {
        // The loading page's type is a static field, set here because no main page chooses it in
        // this test.
        RenderLoadingPageActivity.type = "angle";
        ActivityController<RenderLoadingPageActivity> controller = Robolectric.buildActivity(RenderLoadingPageActivity.class).setup();
        // The page is paused, stopped and destroyed right after setup, and progress is then read
        // as the baseline.
        controller.pause().stop().destroy();
        int progress = ReflectionHelpers.getField(controller.get(), "progress");
        // 600 ms would be 7 steps of 80 ms
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One more step is allowed for a tick already under way when the page was destroyed.
        assertTrue(ReflectionHelpers.<Integer>getField(controller.get(), "progress") <= progress + 1);
    }

    @Test
    public void panoramaOpensTheTourOfRoomFloorAndTable() throws Exception {
        RenderLoadingPageActivity loading = load(chooseRoom(R.id.bedroom_icon, R.id.cizhuan1), R.id.panorama_icon, 150);
        // The loading page itself starts the tour, as a view intent whose address depends on the
        // room, tile and table.
        Intent tour = shadowOf(loading).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tour.getAction());
        assertEquals("http://tours.example/PanoramaImage/db6ac210-821d-11e6-9f20-00163e01435f/vtour/tour.html", tour.getDataString());

        MainPageActivity main = chooseRoom(R.id.livingroom_icon, R.id.cizhuan4);
        main.findViewById(R.id.canzhuo_1).performClick();
        tour = shadowOf(load(main, R.id.panorama_icon, 150)).getNextStartedActivity();
        // The living room with tile 4 and table style 1 leads to a different tour from the bedroom
        // with tile 1.
        assertEquals("http://tours.example/PanoramaImage/6f9bf69e-821d-11e6-9f20-00163e01435f/vtour/tour.html", tour.getDataString());
    }
}
