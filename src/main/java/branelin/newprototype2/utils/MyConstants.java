/*
 * Float approximations of √2, √3, √6 and π, to about six significant digits.
 */
package branelin.newprototype2.utils;

/**
 * 存放类或其他一些常量（仅作为类的一些技术性参数，注意此类不是配置文件）
 */
public class MyConstants {
    public static final float SQRTTWO = 1.41421f;
    public static final float SQRTTHREE = 1.73205f;
    public static final float SQRTSIX = 2.449490f;
    public static final float PI = 3.141590f;
}
