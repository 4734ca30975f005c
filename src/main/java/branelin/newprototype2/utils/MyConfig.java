/*
 * Multipliers applied to touch movement for zoom, rotation and panning.
 */
package branelin.newprototype2.utils;

/**
 * 配置参数
 */
public class MyConfig {
    public static final float TOUCH_ZOOM_FACTOR = 20f;
    public static final float TOUCH_ROTATE_FACTOR = 0.00125f;
    public static final float TOUCH_MOVE_FACTOR = 5f;
}
