/*
 * Wraps a BufferedImage and exposes its size; the image field is package-visible so Renderer can
 * draw it directly.
 */
package dormerix.graphics;

import java.awt.image.BufferedImage;

public final class Sprite {
    final BufferedImage image;

    public Sprite(BufferedImage image) {
        this.image = image;
    }

    public int getWidth() {
        return image.getWidth();
    }

    public int getHeight() {
        return image.getHeight();
    }
}
