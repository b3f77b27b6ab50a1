/*
 * Asks the player to confirm quitting the current game, with no background drawn. Confirming with
 * the left soft key tears down gameplay and starts the menu; the right soft key keeps the handling
 * inherited from Dialog.
 */
package dormerix.menu;

import dormerix.app.Game;
import dormerix.gameplay.GameplayWorld;
import dormerix.system.Images;
import dormerix.system.Layout;
import dormerix.system.Resources;
import dormerix.ui.MenuScreen;

public final class QuitConfirm extends Dialog {

    public QuitConfirm() {
        super(Layout.dialogX, Layout.dialogY, Game.screenWidth - (Layout.dialogX << 1), Layout.dialogHeight, false);
        resetScroll();
        hasBackground = false;
        setText(Game.localization.get(Resources.strings, "TID_SURE_QUIT"));
        setButtonImages(Images.confirmIcon, Images.confirmIconPressed, Images.cancelIcon, Images.cancelIconPressed);
    }

    /**
     * The order matters: the shown menu is cleared and the state set before the game is stopped
     * and the menu started, and the world is left unpaused but inactive.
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

}
