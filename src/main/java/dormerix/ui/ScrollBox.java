/*
 * Draws a label's wrapped text turned a quarter turn clockwise, inside the same box.
 */
package dormerix.ui;

import dormerix.graphics.Renderer;

import java.awt.geom.AffineTransform;

public final class ScrollBox extends TextLabel {

    public ScrollBox(boolean flag, int x, int y, int w, int h) {
        super(flag, x, y, w, h);
    }

    public void draw() {
        AffineTransform saved = Renderer.graphics.getTransform();
        // Moving the origin to the top-right corner and then rotating makes local x run down the
        // box, so width and height are passed to drawText swapped.
        Renderer.graphics.translate(x + w, y);
        Renderer.graphics.rotate(Math.PI / 2);
        drawText(0, 0, h, w);
        Renderer.graphics.setTransform(saved);
    }
}
