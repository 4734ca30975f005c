package branelin.newprototype2.xmlParser;

/**
 * 几何元素
 */
public class Geometry {

    /**
     * A point of a board, in the file's millimetres.
     */
    public static class Point {
        public float x;
        public float y;
        public float z;

        public Point(float x, float y, float z) {
            this.x = x;
            this.y = y;
            this.z = z;
        }
    }
}
