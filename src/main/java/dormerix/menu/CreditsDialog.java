/*
 * Shows the game title, version and credits text in a dialog, joined into one string with the 'ÿ'
 * character between the parts. The dialog has no background and only a back button on the right
 * soft key, which closes it once an item has focus.
 */
package dormerix.menu;

import dormerix.app.Game;
import dormerix.system.Images;
import dormerix.system.Layout;
import dormerix.system.Resources;
import dormerix.ui.MenuScreen;

public final class CreditsDialog extends Dialog {

    public CreditsDialog(boolean flag, int mode,
        boolean option, MenuScreen parent) {
        // Width is the screen width minus twice dialogX, so the margins match on both sides; with
        // a 240-pixel screen and dialogX 20 the dialog is 200 wide.
        super(Layout.dialogX, Layout.dialogY, Game.screenWidth - (Layout.dialogX << 1), Layout.dialogHeight, true, 0, false, parent);
        hasBackground = false;
        resetScroll();
        setText(
            new StringBuffer().append(
                            Game.localization.get(Resources.strings, "GAME_TITLE")).
                            append('ÿ').
                            append(Game.localization.get(Resources.strings, "GAME_VERSION")).
                            append('ÿ').
                            append(Game.localization.get(Resources.strings, "TID_CREDITS_TEXT")).
                            toString()
        );
        setButtonImages(null, null, Images.backIcon, Images.backIconPressed);
    }

    /**
     * Marks the dialog finished only while focusedItem is set; with no focus it returns false and
     * leaves the key unhandled.
     */
    public final boolean onRightSoftKey() {
        if (focusedItem != null) {
            finished = true;
            return true;
        }
        return false;
    }

    /**
     * No left button image is set, so the left soft key is never consumed here.
     */
    public final boolean onLeftSoftKey() {
        return false;
    }

}
