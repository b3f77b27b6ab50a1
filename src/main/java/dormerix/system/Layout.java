/*
 * Dialog placement values, filled by Game.load from the screen size.
 */
package dormerix.system;

public final class Layout {
    public static int dialogX;
    public static int dialogY;
    public static int dialogHeight;
}
