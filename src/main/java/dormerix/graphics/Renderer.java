/*
 * Static drawing helpers over one shared Graphics2D, which Game points at its off-screen frame.
 * Positions use anchor bits: 1 centres horizontally, 8 right-aligns, 2 centres vertically and 32
 * bottom-aligns; otherwise the point is the top-left corner. drawRegion and the quad calls push
 * the current transform and restore it, so callers' translations and rotations survive.
 */
package dormerix.graphics;

import dormerix.app.Game;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;

public final class Renderer {
    public static Graphics2D graphics;
    public static boolean rotated = false;
    public static boolean filtering = true;

    public static void fillScreen(int rgb) {
        // Saves transform and colour, fills under the identity transform so the whole frame is
        // covered whatever translate or rotate is active, then restores both.
        AffineTransform transform = graphics.getTransform();
        Color color = graphics.getColor();
        graphics.setTransform(new AffineTransform());
        setColor(rgb);
        graphics.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
        graphics.setColor(color);
        graphics.setTransform(transform);
    }

    public static void setColor(int rgb) {
        graphics.setColor(new Color(rgb));
    }

    public static void fillRect(int x, int y, int w, int h) {
        graphics.fillRect(x, y, w, h);
    }

    static int anchorX(int x, int w, int anchor) {
        // Horizontal centring wins over right alignment when both bits are set; e.g. x 100, width
        // 40, anchor 3 gives 80.
        if ((anchor & 1) != 0) return x - w / 2;
        if ((anchor & 8) != 0) return x - w;
        return x;
    }

    static int anchorY(int y, int h, int anchor) {
        // E.g. anchor 36 (32+4) with height 50 at y 480 gives 430, putting the bottom edge on y.
        if ((anchor & 2) != 0) return y - h / 2;
        if ((anchor & 32) != 0) return y - h;
        return y;
    }

    public static void drawImage(Sprite sprite, int x, int y, int anchor) {
        graphics.drawImage(sprite.image, anchorX(x, sprite.getWidth(), anchor), anchorY(y, sprite.getHeight(), anchor), null);
    }

    public static void drawRegion(Sprite sprite, int sx, int sy, int sw, int sh, int transform, int x, int y, int anchor) {
        // Transform 5 is the only turn handled: the region is rotated a quarter turn clockwise, so
        // its on-screen width and height swap before anchoring; any other value draws it unturned.
        boolean turned = transform == 5;
        int w = turned ? sh : sw;
        int h = turned ? sw : sh;
        AffineTransform saved = graphics.getTransform();
        graphics.translate(anchorX(x, w, anchor), anchorY(y, h, anchor));
        if (turned) {
            // After the 90° turn, source x runs down the screen and source y runs leftward, so
            // shifting by w first keeps the turned region inside the anchored box.
            graphics.translate(w, 0);
            graphics.rotate(Math.PI / 2);
        }
        graphics.drawImage(sprite.image, 0, 0, sw, sh, sx, sy, sx + sw, sy + sh, null);
        graphics.setTransform(saved);
    }

    public static void drawQuad(Sprite sprite, float x, float y, float u0, float v0, float y2, float u1, float v1) {
        drawRotatedQuad(sprite, x, y, u0, v0, y2, u1, v1, 0.0F);
    }

    public static void drawRotatedQuad(Sprite sprite, float x, float y, float u0, float v0, float y2, float u1, float v1, float angle) {
        int w = sprite.getWidth();
        int h = sprite.getHeight();
        // Source height in pixels from the normalised v coordinates; zero means nothing to draw
        // and would divide by zero below.
        float partHeight = Math.abs(v1 - v0) * h;
        if (partHeight == 0.0F) {
            return;
        }
        // Destination width keeps the source aspect ratio; e.g. a 64×64 sprite with u 0–0.5 and v
        // 0–1 drawn 100 tall gives x2 = x + 100·32/64 = x + 50.
        float x2 = x + (y2 - y) * Math.abs(u1 - u0) * w / partHeight;
        AffineTransform saved = graphics.getTransform();
        if (angle != 0.0F) {
            // Angle in radians, about the centre of the destination rectangle.
            graphics.rotate(angle, (x + x2) / 2, (y + y2) / 2);
        }
        // The interpolation hint is set on the shared graphics and stays in effect for later
        // draws.
        graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, filtering
            ? RenderingHints.VALUE_INTERPOLATION_BILINEAR : RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
        graphics.drawImage(sprite.image, Math.round(x), Math.round(y), Math.round(x2), Math.round(y2),
            Math.round(u0 * w), Math.round(v0 * h), Math.round(u1 * w), Math.round(v1 * h), null);
        graphics.setTransform(saved);
    }
}
