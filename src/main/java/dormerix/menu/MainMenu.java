/*
 * Main menu that draws the localised title and four items, with up and down moving a marker that
 * wraps around. Releasing '5' or the left soft key acts on the marked item. Play lays out the
 * camera and loads the world, help replaces the stack with HelpScreen, credits pushes a dialog on
 * top, and the last item replaces the stack with ExitConfirm.
 */
package dormerix.menu;

import dormerix.app.Game;
import dormerix.gameplay.GameplayWorld;
import dormerix.system.Images;
import dormerix.system.Resources;
import dormerix.ui.MenuScreen;

public final class MainMenu extends Screen {
    private static final String[] items = {"TID_MENU_PLAY", "TID_MENU_HELP", "TID_MENU_CREDITS", "TID_MENU_EXIT"};
    private int selected = 0;

    public MainMenu() {
        setButtonImages(Images.confirmIcon, Images.confirmIconPressed, null, null);
    }

    public final void paintContent() {
        // Anchor 3 centres the text on the point both ways.
        Game.font.drawString(Game.localization.get(Resources.strings, "GAME_TITLE"), Game.screenWidth / 2, Game.screenHeight / 6, 3);
        for (int i = 0; i < items.length; i++) {
            String item = Game.localization.get(Resources.strings, items[i]);
            if (i == selected) {
                item = "> " + item + " <";
            }
            // Items start a third of the way down and sit two line heights apart; e.g. a 480-high
            // screen with 24-pixel lines centres item 2 at 160 + 96 = 256.
            Game.font.drawString(item, Game.screenWidth / 2, Game.screenHeight / 3 + 2 * i * Game.font.getHeight(), 3);
        }
    }

    public final boolean onKey(int keyCode, boolean keyDown) {
        // Base handling runs first, so soft keys and widget releases aren't taken as navigation.
        if (super.onKey(keyCode, keyDown)) {
            return true;
        }
        if (keyDown && (keyCode == -1 || keyCode == -2)) {
            // Up adds length − 1, which is minus one modulo 4, so 0 goes up to 3 and 3 goes down
            // to 0.
            selected = (selected + (keyCode == -1 ? items.length - 1 : 1)) % items.length;
            return true;
        }
        return false;
    }

    public final boolean acknowledgeKey() {
        return select();
    }

    public final boolean onLeftSoftKey() {
        return select();
    }

    private boolean select() {
        if (selected == 0) {
            GameplayWorld.layoutCamera();
            GameplayWorld.load();
        } else if (selected == 1) {
            MenuScreen.show(new HelpScreen());
        } else if (selected == 2) {
            // open pushes the dialog over this menu, which stays on the stack beneath it.
            MenuScreen.open(new CreditsDialog(true, 0, false, this));
        } else {
            MenuScreen.show(new ExitConfirm());
        }
        return true;
    }
}
