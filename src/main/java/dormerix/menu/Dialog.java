/*
 * Box-shaped screen that paints a dark blue rectangle with a white outline and a TextLabel over
 * the same area. Releasing the right soft key sets finished, so MenuScreen.updateAll drops it from
 * the stack on the next frame.
 */
package dormerix.menu;

import dormerix.graphics.Renderer;
import dormerix.ui.MenuScreen;
import dormerix.ui.TextLabel;

public class Dialog extends Screen {
    private int x;
    private int y;
    private int w;
    private int h;
    private TextLabel label;

    public Dialog(int x, int y, int w, int h, boolean flag) {
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
        label = new TextLabel(flag, x, y, w, h);
    }

    public Dialog(int x, int y, int w, int h, boolean flag, int mode, boolean option, MenuScreen parent) {
        this(x, y, w, h, flag);
    }

    public final void setText(String text) {
        label.setText(text);
    }

    public void paintContent() {
        Renderer.setColor(0x303060);
        Renderer.fillRect(x, y, w, h);
        Renderer.setColor(0xFFFFFF);
        // drawRect spans w+1 by h+1 pixels, so the outline sits on the fill's right and bottom
        // edges.
        Renderer.graphics.drawRect(x, y, w, h);
        label.draw();
    }

    public boolean onRightSoftKey() {
        finished = true;
        return true;
    }
}
