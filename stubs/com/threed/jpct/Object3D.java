// Stand-in for jPCT-AE's Object3D (jPCT-AE is served by no registry): a triangle mesh with a pivot,
// a rotation about it, a translation and parents, so that picking and outlines work on real
// geometry. Culling, transparency, lighting and colour are ignored: nothing is drawn.
package com.threed.jpct;

public class Object3D {
    public static final int COLLISION_CHECK_NONE = 0;
    public static final int COLLISION_CHECK_OTHERS = 1;
    public static final int LIGHTING_ALL_ENABLED = 0;
    public static final int LIGHTING_NO_LIGHTS = 1;

    private static int nextID = 0;

    private final int id = nextID++;
    private final int maxTriangles;
    private final Mesh mesh;
    private SimpleVector pivot = new SimpleVector();
    /** Rotation about the pivot, row by row. */
    private float[] rotation = {1, 0, 0, 0, 1, 0, 0, 0, 1};
    private final SimpleVector translation = new SimpleVector();
    private Object3D parent;
    private boolean visible = true;
    private int collisionMode = COLLISION_CHECK_NONE;

    public Object3D(int maxTriangles) {
        this.maxTriangles = maxTriangles;
        this.mesh = new Mesh();
    }

    /**
     * A new object on the other's mesh (shared, as in jPCT-AE) and pivot, with an ID of its own.
     */
    public Object3D(Object3D obj) {
        this.maxTriangles = obj.maxTriangles;
        this.mesh = obj.mesh;
        this.pivot = new SimpleVector(obj.pivot);
    }

    public static Object3D createDummyObj() {
        return new Object3D(0);
    }

    public static Object3D mergeAll(Object3D[] objs) {
        int count = 0;
        for (Object3D o : objs) {
            count += o.mesh.triangles.size();
        }
        Object3D merged = new Object3D(count);
        for (Object3D o : objs) {
            merged.mesh.triangles.addAll(o.mesh.triangles);
        }
        return merged;
    }

    public void addTriangle(SimpleVector vert1, float u, float v, SimpleVector vert2, float u2, float v2,
                            SimpleVector vert3, float u3, float v3, int textureID) {
        if (mesh.triangles.size() >= maxTriangles) {
            Logger.log("Polygon index out of range - object " + id + " is too large!");
            return;
        }
        mesh.triangles.add(new float[]{vert1.x, vert1.y, vert1.z, vert2.x, vert2.y, vert2.z, vert3.x, vert3.y, vert3.z});
    }

    /**
     * Puts the rotation pivot in the centre of the mesh's bounding box.
     */
    public void build() {
        float[] bb = mesh.getBoundingBox();
        pivot = new SimpleVector((bb[0] + bb[1]) / 2, (bb[2] + bb[3]) / 2, (bb[4] + bb[5]) / 2);
    }

    public void strip() {
    }

    public Mesh getMesh() {
        return mesh;
    }

    public int getID() {
        return id;
    }

    public void setRotationPivot(SimpleVector pivot) {
        this.pivot = new SimpleVector(pivot);
    }

    public SimpleVector getRotationPivot() {
        return new SimpleVector(pivot);
    }

    public void translate(float x, float y, float z) {
        translation.set(translation.x + x, translation.y + y, translation.z + z);
    }

    /**
     * Turns the object about the y axis through its pivot: x' = x cos w + z sin w, z' = z cos w - x sin w.
     */
    public void rotateY(float w) {
        float c = (float) Math.cos(w), s = (float) Math.sin(w);
        float[] r = rotation;
        rotation = new float[]{c * r[0] + s * r[6], c * r[1] + s * r[7], c * r[2] + s * r[8],
                r[3], r[4], r[5],
                c * r[6] - s * r[0], c * r[7] - s * r[1], c * r[8] - s * r[2]};
    }

    /**
     * The child's world transform is its own, followed by this object's.
     */
    public void addChild(Object3D child) {
        child.parent = this;
    }

    public void setVisibility(boolean visible) {
        this.visible = visible;
    }

    public boolean getVisibility() {
        return visible;
    }

    public void setCollisionMode(int mode) {
        collisionMode = mode;
    }

    public void setCulling(boolean culling) {
    }

    public void setTransparency(int trans) {
    }

    public void setLighting(int mode) {
    }

    public void setAdditionalColor(RGBColor color) {
    }

    /**
     * An object-space point in world space.
     */
    SimpleVector toWorld(float x, float y, float z) {
        float dx = x - pivot.x, dy = y - pivot.y, dz = z - pivot.z;
        float[] r = rotation;
        SimpleVector p = new SimpleVector(r[0] * dx + r[1] * dy + r[2] * dz + pivot.x + translation.x,
                r[3] * dx + r[4] * dy + r[5] * dz + pivot.y + translation.y,
                r[6] * dx + r[7] * dy + r[8] * dz + pivot.z + translation.z);
        return parent == null ? p : parent.toWorld(p.x, p.y, p.z);
    }

    /**
     * The distance along dir (of length 1) from the world point from to the nearest triangle that
     * the ray meets, both faces counted; Float.MAX_VALUE where it meets none.
     */
    float rayDistance(SimpleVector from, SimpleVector dir) {
        float nearest = Float.MAX_VALUE;
        for (float[] t : mesh.triangles) {
            SimpleVector a = toWorld(t[0], t[1], t[2]);
            SimpleVector e1 = toWorld(t[3], t[4], t[5]).calcSub(a);
            SimpleVector e2 = toWorld(t[6], t[7], t[8]).calcSub(a);
            SimpleVector p = dir.calcCross(e2);
            float det = e1.calcDot(p);
            if (Math.abs(det) < 1e-9f) {
                continue;
            }
            SimpleVector s = from.calcSub(a);
            float u = s.calcDot(p) / det;
            SimpleVector q = s.calcCross(e1);
            float v = dir.calcDot(q) / det;
            float d = e2.calcDot(q) / det;
            if (u >= 0 && v >= 0 && u + v <= 1 && d > 0 && d < nearest) {
                nearest = d;
            }
        }
        return nearest;
    }

    boolean isPickable() {
        return visible && collisionMode == COLLISION_CHECK_OTHERS;
    }
}
