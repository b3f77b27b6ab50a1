/*
 * Holds one key change: its key code and whether it was pressed.
 */
package dormerix.app;

public final class InputEvent {
    public int keyCode;
    public boolean pressed;

    public InputEvent(int keyCode, boolean pressed) {
        this.keyCode = keyCode;
        this.pressed = pressed;
    }
}
