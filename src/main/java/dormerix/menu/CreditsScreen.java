/*
 * Pauses and deactivates gameplay, then shows the localized quit prompt in a full-screen scroll
 * box over a blue fill with a column of background tiles. Confirming with the left soft key stops
 * the game and goes back to the menu. The right soft key closes the screen once an item has focus.
 */
package dormerix.menu;

import dormerix.app.Game;
import dormerix.gameplay.GameplayWorld;
import dormerix.graphics.Renderer;
import dormerix.system.Images;
import dormerix.system.Resources;
import dormerix.ui.MenuScreen;
import dormerix.ui.ScrollBox;

public final class CreditsScreen extends Screen {
    private ScrollBox scroller;

    public CreditsScreen() {
        resetScroll();
        hasBackground = false;
        drawsFrame = true;
        // Both flags are cleared here and set again by onLeftSoftKey, so the world stays frozen
        // for as long as this screen is up.
        GameplayWorld.paused = true;
        GameplayWorld.active = false;
        scroller = new ScrollBox(false, 0, 0, Game.screenWidth, Game.screenHeight);
        scroller.setText(Game.localization.get(Resources.strings, "TID_SURE_QUIT"));
        setButtonImages(Images.confirmIcon, Images.confirmIconPressed, Images.cancelIcon, Images.cancelIconPressed);
    }

    public final void update(float elapsedSeconds) {
        super.update(elapsedSeconds);
    }

    public final void paint() {
        Renderer.fillScreen(0x8888FF);
        if (Images.backgroundTile != null) {
            // tiles are drawn rotated, so the tile width is the vertical step
            int tileY = Images.backgroundTile.getWidth() >> 1;
            while (tileY < Game.screenHeight) {
                Renderer.drawRegion(
                    Images.backgroundTile,
                    0,
                    0,
                    Images.backgroundTile.getWidth(),
                    Images.backgroundTile.getHeight(),
                    5,
                    Images.backgroundTile.getHeight() >> 1,
                    tileY,
                    3
                );
                tileY += Images.backgroundTile.getWidth();
            }
        }
        scroller.draw();
    }

    /**
     * Clears the shown menu, sets state 3, unpauses and deactivates the world, stops the game and
     * starts the menu, in that order; it always reports the key as handled.
     */
    public final boolean onLeftSoftKey() {
        MenuScreen.show(null);
        Game.state = 3;
        GameplayWorld.paused = false;
        GameplayWorld.active = false;
        Game.stopGame();
        Game.startMenu();
        return true;
    }

    /**
     * Finishes only when an item has focus; otherwise the key is left to the caller.
     */
    public final boolean onRightSoftKey() {
        if (focusedItem != null) {
            finished = true;
            return true;
        }
        return false;
    }

}
