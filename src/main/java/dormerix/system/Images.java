/*
 * Static holders for the menu sprites, each read from the classpath by load. The fields stay null
 * until load runs, and a missing file aborts loading with ImageLoader's runtime exception.
 */
package dormerix.system;

import dormerix.graphics.ImageLoader;
import dormerix.graphics.Sprite;

public final class Images {
    public static Sprite backIcon;
    public static Sprite backIconPressed;
    public static Sprite confirmIcon;
    public static Sprite confirmIconPressed;
    public static Sprite cancelIcon;
    public static Sprite cancelIconPressed;
    public static Sprite menuIcon;
    public static Sprite arrowLeft;
    public static Sprite arrowLeftPressed;
    public static Sprite arrowRight;
    public static Sprite arrowRightPressed;
    /**
     * Screen.paint tiles this along the bottom edge, using its width as the step.
     */
    public static Sprite backgroundTile;

    /**
     * Uses loadSprite rather than the shared cache, so calling it again rereads every file and
     * replaces the fields.
     */
    public static void load() {
        backIcon = ImageLoader.loadSprite("/menu/icon_back.png");
        backIconPressed = ImageLoader.loadSprite("/menu/icon_back_pressed.png");
        confirmIcon = ImageLoader.loadSprite("/menu/icon_confirm.png");
        confirmIconPressed = ImageLoader.loadSprite("/menu/icon_confirm_pressed.png");
        cancelIcon = ImageLoader.loadSprite("/menu/icon_cancel.png");
        cancelIconPressed = ImageLoader.loadSprite("/menu/icon_cancel_pressed.png");
        menuIcon = ImageLoader.loadSprite("/menu/icon_menu.png");
        arrowLeft = ImageLoader.loadSprite("/menu/arrow_left.png");
        arrowLeftPressed = ImageLoader.loadSprite("/menu/arrow_left_pressed.png");
        arrowRight = ImageLoader.loadSprite("/menu/arrow_right.png");
        arrowRightPressed = ImageLoader.loadSprite("/menu/arrow_right_pressed.png");
        backgroundTile = ImageLoader.loadSprite("/menu/background_tile.png");
    }
}
