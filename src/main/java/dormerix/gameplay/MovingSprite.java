/*
 * Plain data holder for a positioned, sized sprite with frame and grid fields, plus one scroll
 * offset shared by all instances.
 */
package dormerix.gameplay;

import dormerix.graphics.Sprite;

public final class MovingSprite {
    public static float scrollOffset = 0.0F;
    public Sprite[] frames;
    public float x;
    public float y;
    public int width;
    public int height;
    public int flip;
    public int frameCount = 1;
    public int frameIndex;
    public int columns = 1;
    public int rows = 1;
}
