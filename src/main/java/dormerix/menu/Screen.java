/*
 * Base menu screen that adds a vertical slide. paint can fill a sky colour and tile the background
 * image along the bottom edge, then shifts the content down by scrollOffset. update moves
 * scrollOffset toward scrollTarget each frame. resetScroll starts a screen one full height below,
 * so it slides up to scrollHome.
 */
package dormerix.menu;

import dormerix.app.Game;
import dormerix.graphics.Renderer;
import dormerix.system.Images;
import dormerix.ui.MenuScreen;

public class Screen extends MenuScreen {
    public boolean hasBackground = true;
    public boolean drawsFrame = false;
    public int scrollOffset = 0;
    public int scrollTarget = 0;
    public int scrollHome = 0;

    public void resetScroll() {
        scrollOffset = Game.screenHeight;
        scrollTarget = scrollHome;
    }

    public void update(float elapsedSeconds) {
        // Speed is two screen heights a second plus one pixel; e.g. 16 ms on a 480-high screen
        // gives 15 + 1 = 16 pixels.
        int step = (int) (elapsedSeconds * 2 * Game.screenHeight) + 1;
        if (scrollOffset > scrollTarget) {
            // Clamped so the offset stops exactly on the target without overshooting.
            scrollOffset = Math.max(scrollTarget, scrollOffset - step);
        } else {
            scrollOffset = Math.min(scrollTarget, scrollOffset + step);
        }
    }

    public void paint() {
        if (hasBackground) {
            Renderer.fillScreen(0x8888FF);
            for (int x = 0; x < Game.screenWidth; x += Images.backgroundTile.getWidth()) {
                // Anchor 36 puts each tile's bottom-left corner on the bottom edge, stepping by
                // the tile's width.
                Renderer.drawImage(Images.backgroundTile, x, Game.screenHeight, 36);
            }
        }
        // The shift wraps only content, widgets and the frame; drawAll draws the soft buttons
        // after this is undone, so they don't slide.
        Renderer.graphics.translate(0, scrollOffset);
        super.paint();
        if (drawsFrame) {
            Renderer.graphics.drawRect(0, 0, Game.screenWidth - 1, Game.screenHeight - 1);
        }
        Renderer.graphics.translate(0, -scrollOffset);
    }
}
