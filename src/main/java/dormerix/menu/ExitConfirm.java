/*
 * Asks the player to confirm leaving the game. The left soft key (the confirm icon) exits the
 * application, and the right soft key (cancel) replaces the dialog with a fresh main menu.
 */
package dormerix.menu;

import dormerix.app.Game;
import dormerix.system.Images;
import dormerix.system.Layout;
import dormerix.system.Resources;
import dormerix.ui.MenuScreen;

public final class ExitConfirm extends Dialog {

    public ExitConfirm() {
        super(Layout.dialogX, Layout.dialogY, Game.screenWidth - (Layout.dialogX << 1), Layout.dialogHeight, false);
        resetScroll();
        setText(Game.localization.get(Resources.strings, "TID_SURE_EXIT"));
        setButtonImages(Images.confirmIcon, Images.confirmIconPressed, Images.cancelIcon, Images.cancelIconPressed);
    }

    public final boolean onRightSoftKey() {
        MenuScreen.show(new MainMenu());
        return true;
    }

    public final boolean onLeftSoftKey() {
        Game.exit();
        return true;
    }

}
