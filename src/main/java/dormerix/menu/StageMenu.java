/*
 * Pause overlay. Creating it pauses the world, and with no background the game stays visible
 * beneath it. Releasing left unpauses and reactivates the world, then replaces the stack with the
 * gameplay tutorial. Releasing right pushes CreditsScreen in portrait or QuitConfirm in landscape.
 */
package dormerix.menu;

import dormerix.app.Game;
import dormerix.gameplay.GameplayWorld;
import dormerix.graphics.Renderer;
import dormerix.system.Images;
import dormerix.system.Resources;
import dormerix.ui.MenuScreen;

public final class StageMenu extends Screen {

    public StageMenu() {
        hasBackground = false;
        GameplayWorld.paused = true;
        setButtonImages(Images.confirmIcon, Images.confirmIconPressed, Images.cancelIcon, Images.cancelIconPressed);
    }

    public final void paintContent() {
        String text = Game.localization.get(Resources.strings, "TID_HEADER_PAUSE");
        if (Renderer.rotated) {
            // In portrait the header is turned a quarter turn by drawRotated, which works in
            // device coordinates and so ignores the scroll offset.
            Game.font.drawRotated(text, Game.screenWidth / 2, Game.screenHeight / 2, 3);
        } else {
            Game.font.drawString(text, Game.screenWidth / 2, Game.screenHeight / 2, 3);
        }
    }

    public final boolean onLeftSoftKey() {
        GameplayWorld.paused = false;
        GameplayWorld.active = true;
        Game.beginGameplay();
        return true;
    }

    public final boolean onRightSoftKey() {
        MenuScreen.open(Renderer.rotated ? (MenuScreen) new CreditsScreen() : new QuitConfirm());
        return true;
    }
}
