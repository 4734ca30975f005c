// Stand-in for jPCT-AE's World (jPCT-AE is served by no registry): holds the objects, outlines and
// camera and answers ray picks on the objects' world-space triangles; it renders nothing.
package com.threed.jpct;

import java.util.ArrayList;
import java.util.List;

public class World {
    public static final float RAY_MISSES = 1.0E12f;

    private final List<Object3D> objects = new ArrayList<Object3D>();
    private final List<Polyline> polylines = new ArrayList<Polyline>();
    private Camera camera = new Camera();

    public void addObject(Object3D obj) {
        objects.add(obj);
    }

    public void removeObject(Object3D obj) {
        objects.remove(obj);
    }

    public void addPolyline(Polyline line) {
        polylines.add(line);
    }

    public void removeAllPolylines() {
        polylines.clear();
    }

    public void newCamera() {
        camera = new Camera();
    }

    public Camera getCamera() {
        return camera;
    }

    public void setAmbientLight(int r, int g, int b) {
    }

    public void setClippingPlanes(float near, float far) {
    }

    /**
     * {distance, object} of the nearest visible object set to COLLISION_CHECK_OTHERS that the ray
     * from org along dir meets within maxDistance; {RAY_MISSES, null} where none.
     */
    public Object[] calcMinDistanceAndObject3D(SimpleVector org, SimpleVector dir, float maxDistance) {
        float min = RAY_MISSES;
        Object3D hit = null;
        SimpleVector unit = dir.normalize();
        for (Object3D obj : objects) {
            float d = obj.isPickable() ? obj.rayDistance(org, unit) : Float.MAX_VALUE;
            if (d <= maxDistance && d < min) {
                min = d;
                hit = obj;
            }
        }
        return new Object[]{min, hit};
    }

    public void renderScene(FrameBuffer buffer) {
    }

    public void draw(FrameBuffer buffer) {
    }
}
