/*
 * Image button anchored top-left (anchor 20) at x, y. Its id is the key code a screen reports for
 * it, and listener is the screen that receives that code when the button is released.
 */
package dormerix.ui;

import dormerix.graphics.Renderer;
import dormerix.graphics.Sprite;

public class Button {
    protected int x;
    protected int y;
    private Sprite img;
    private Sprite pressedImg;
    public final int id;
    public boolean pressed;
    MenuScreen listener;

    public Button(int x, int y, Sprite img, Sprite pressedImg, int id) {
        this.x = x;
        this.y = y;
        this.img = img;
        this.pressedImg = pressedImg;
        this.id = id;
    }

    public final void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    public final void setListener(MenuScreen listener) {
        this.listener = listener;
    }

    public void draw() {
        // Falls back to the normal image when no pressed image was given.
        Renderer.drawImage(pressed && pressedImg != null ? pressedImg : img, x, y, 20);
    }
}
