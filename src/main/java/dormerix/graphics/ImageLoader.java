/*
 * Reads PNGs from the classpath into Sprites; loadShared caches by path, so repeated requests
 * return the same Sprite.
 */
package dormerix.graphics;

import java.io.IOException;
import java.util.Hashtable;
import javax.imageio.ImageIO;

public final class ImageLoader {
    private static Hashtable shared = new Hashtable();

    public static Sprite loadSprite(String path) {
        try {
            // Read errors are rethrown unchecked with the path as message; a missing resource
            // gives getResource null, which ImageIO.read rejects with IllegalArgumentException.
            return new Sprite(ImageIO.read(ImageLoader.class.getResource(path)));
        } catch (IOException e) {
            throw new RuntimeException(path, e);
        }
    }

    public static Sprite loadShared(String path) {
        Sprite sprite = (Sprite) shared.get(path);
        // Only successful loads are cached; a failing path throws again on every call.
        if (sprite == null) {
            sprite = loadSprite(path);
            shared.put(path, sprite);
        }
        return sprite;
    }
}
