/*
 * Plain JUnit tests of CameraController's vector maths, run with no Android runtime. They check
 * that a small two-finger turn keeps the eye's height and distance, that a level view has a full
 * right and up basis, and that an over-long zoom is refused.
 */
package branelin.newprototype2.utils.camera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.threed.jpct.SimpleVector;

import org.junit.Test;

public class CameraControllerTest {

    private static void assertVector(float x, float y, float z, SimpleVector v) {
        assertArrayEquals(new float[]{x, y, z}, new float[]{v.x, v.y, v.z}, 1f);
    }

    /** Both fingers 5 pixels to the right: a small turn about the look point, no zoom. */
    private static void turn(CameraController camera) {
        // There is no spread between the fingers, so there is no zoom; the last argument scales
        // the zoom per pixel of spread.
        camera.twoFingerControl(new float[]{0, 0, 100, 0}, new float[]{5, 0, 105, 0}, 0.001f, 1);
    }

    @Test
    public void turnsKeepTheEyesSideAndDistance() {
        CameraController camera = new CameraController(new SimpleVector(1000, 1000, -1000), new SimpleVector(0, 0, 0));
        turn(camera);
        // Turning from (1000, 1000, -1000) round the origin keeps y at 1000 and the horizontal
        // distance at about 1414.
        assertVector(1010, 1000, -990, camera.getPosition());

        camera = new CameraController(new SimpleVector(6000, 6000, 6000), new SimpleVector(0, 0, 0));
        camera.setLookPosHeight(1600);
        SimpleVector sight = new SimpleVector(0, 1600, 0).calcSub(new SimpleVector(6000, 6000, 6000));
        // Once the look height is set to 1600, the direction is the unit vector of (-6000, -4400,
        // -6000).
        SimpleVector n = sight.normalize(), direction = camera.getDirection();
        assertArrayEquals(new float[]{n.x, n.y, n.z}, new float[]{direction.x, direction.y, direction.z}, 0.001f);
        turn(camera);
        assertEquals(sight.length(), camera.getPosition().calcSub(camera.getLookat()).length(), 1f);
    }

    @Test
    public void levelViewHasAWholeBasis() {
        CameraController camera = new CameraController(new SimpleVector(0, 0, 0), new SimpleVector(0, 0, 10));
        SimpleVector u = camera.getRightVector(), v = camera.getUpVector();
        // Looking along +z from the origin gives a right vector of (-1, 0, 0) and an up vector of
        // (0, 1, 0).
        assertArrayEquals(new float[]{-1, 0, 0, 0, 1, 0}, new float[]{u.x, u.y, u.z, v.x, v.y, v.z}, 0.001f);
    }

    @Test
    public void zoomNeverTakesTheEyePastTheLookPoint() {
        CameraController camera = new CameraController(new SimpleVector(1000, 3000, 1000), new SimpleVector(0, 2000, 0));
        // fingers spread by 100 at 30 a pixel: 3000 toward a look point 1732 away
        camera.twoFingerControl(new float[]{100, 0, 200, 0}, new float[]{50, 0, 250, 0}, 0.001f, 30);
        // The zoom is refused entirely rather than stopped at the look point.
        assertVector(1000, 3000, 1000, camera.getPosition());
    }
}
