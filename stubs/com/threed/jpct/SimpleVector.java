// Stand-in for jPCT-AE's SimpleVector (jPCT-AE is served by no registry): a plain 3D vector.
package com.threed.jpct;

public class SimpleVector {
    public float x;
    public float y;
    public float z;

    public SimpleVector() {
    }

    public SimpleVector(float x, float y, float z) {
        set(x, y, z);
    }

    public SimpleVector(double x, double y, double z) {
        set((float) x, (float) y, (float) z);
    }

    public SimpleVector(SimpleVector s) {
        set(s);
    }

    public SimpleVector(float[] v) {
        set(v[0], v[1], v[2]);
    }

    public void set(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void set(SimpleVector s) {
        set(s.x, s.y, s.z);
    }

    public SimpleVector calcAdd(SimpleVector s) {
        return new SimpleVector(x + s.x, y + s.y, z + s.z);
    }

    public SimpleVector calcSub(SimpleVector s) {
        return new SimpleVector(x - s.x, y - s.y, z - s.z);
    }

    public SimpleVector calcCross(SimpleVector s) {
        return new SimpleVector(y * s.z - z * s.y, z * s.x - x * s.z, x * s.y - y * s.x);
    }

    public float calcDot(SimpleVector s) {
        return x * s.x + y * s.y + z * s.z;
    }

    public float length() {
        return (float) Math.sqrt(calcDot(this));
    }

    public void scalarMul(float f) {
        set(x * f, y * f, z * f);
    }

    /**
     * A new vector of length 1; a zero vector comes back as a zero copy.
     */
    public SimpleVector normalize() {
        float l = length();
        return l == 0 ? new SimpleVector(this) : new SimpleVector(x / l, y / l, z / l);
    }

    @Override
    public String toString() {
        return "(" + x + "," + y + "," + z + ")";
    }
}
