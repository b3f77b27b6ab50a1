/*
 * Mutable 2D float vector with length, in-place normalisation and heading in degrees; tmp1 and
 * tmp2 are shared scratch instances.
 */
package dormerix.core;

public final class Vector2 {
    public static Vector2 tmp1 = new Vector2();
    public static Vector2 tmp2 = new Vector2();
    public float x;
    public float y;

    public float length() {
        return (float) Math.sqrt(x * x + y * y);
    }

    public void normalize() {
        float length = length();
        // A zero vector is left as is instead of being divided into NaN.
        if (length != 0.0F) {
            x /= length;
            y /= length;
        }
    }

    /**
     * atan2(y, x) in degrees, 0 along +x; e.g. (0, 1) gives 90.
     */
    public static float angle(Vector2 v) {
        return (float) Math.toDegrees(Math.atan2(v.y, v.x));
    }
}
