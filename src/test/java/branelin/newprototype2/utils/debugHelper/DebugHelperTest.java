/*
 * Plain JUnit tests of two debug helpers. They check the mesh and per-colour texture from
 * MyObjects.createLine, and the TimeHelper in MyTime.totalTimeObj, a shared static instance that
 * is started and cleared here.
 */
package branelin.newprototype2.utils.debugHelper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.TextureManager;

import org.junit.Test;

public class DebugHelperTest {

    @Test
    public void lineIsTwoCrossedStripsInItsColour() {
        for (String color : new String[]{"Red", "Green", "Blue"}) {
            Object3D line = MyObjects.createLine(new SimpleVector(0, 0, 0), new SimpleVector(10, 20, 30), 2, color);
            assertTrue(TextureManager.getInstance().containsTexture(color));
            // A width of 2 spreads the line by 1 on each side in y and z but not in x, giving x
            // 0..10, y -1..21 and z -1..31.
            assertArrayEquals(new float[]{0, 10, -1, 21, -1, 31}, line.getMesh().getBoundingBox(), 0.0001f);
        }
        // a second line of a colour reuses its texture
        MyObjects.createLine(new SimpleVector(0, 0, 0), new SimpleVector(1, 1, 1), 2, "Red");
    }

    @Test
    public void timesAreMeasuredBetweenStartAndEnd() throws Exception {
        TimeHelper time = MyTime.totalTimeObj;
        time.start();
        Thread.sleep(30);
        time.end();
        // Elapsed nanoseconds are end minus start. Milliseconds are that value integer-divided by
        // 1000000, and seconds are the milliseconds divided by 1000.
        assertEquals(time.getEndTime() - time.getStartTime(), time.useTimeNs());
        assertTrue(time.useTimeMs() >= 30);
        assertEquals(time.useTimeMs(), time.useTime(), 0);
        assertEquals((time.useTimeNs() / 1000000) / 1000.0, time.useTimeS(), 0);
        assertEquals("Total use time: " + time.useTimeMs() + "ms", time.toString());
        time.clear();
        assertEquals(0, time.useTimeNs());
    }
}
