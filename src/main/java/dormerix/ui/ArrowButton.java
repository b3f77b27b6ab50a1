/*
 * Button that, while pressed, is drawn shifted sideways by four times its direction (e.g.
 * direction −1 moves it 4 pixels left); x is restored after drawing.
 */
package dormerix.ui;

import dormerix.graphics.Sprite;

public final class ArrowButton extends Button {
    private float direction;

    public ArrowButton(int x, int y, Sprite img, Sprite pressedImg, int id) {
        super(x, y, img, pressedImg, id);
    }

    public void setDirection(float direction) {
        this.direction = direction;
    }

    public void draw() {
        int nudge = pressed ? (int) (direction * 4) : 0;
        x += nudge;
        super.draw();
        x -= nudge;
    }
}
