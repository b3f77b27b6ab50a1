/*
 * Pages through seven help pages, each pairing an image with localized text. showPage loads the
 * image for pageIndex and sets the text from one of two parallel key arrays, picked by touch
 * controls. Arrow buttons 100 and 101 and releases of key codes 100 and 101 turn the pages through
 * previousPage and nextPage, which wrap around at both ends.
 */
package dormerix.menu;

import dormerix.app.Game;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Renderer;
import dormerix.graphics.Sprite;
import dormerix.system.Images;
import dormerix.system.Resources;
import dormerix.ui.ArrowButton;
import dormerix.ui.Button;
import dormerix.ui.MenuScreen;
import dormerix.ui.TextLabel;

public final class HelpScreen extends Screen {
    private TextLabel helpText;
    private int pageIndex;
    /**
     * The three arrays are read with the same index, so they must keep the same length and order;
     * helpImages.length sets where the page index wraps.
     */
    private String helpTextKeys[] = {
        "TID_HELP_GENERAL_1", "TID_HELP_GENERAL_2", "TID_HELP_POWERUP_1",
        "TID_HELP_POWERUP_2", "TID_HELP_POWERUP_3", "TID_HELP_POWERUP_4", "TID_HELP_POWERUP_5"
    };
    private String javaHelpTextKeys[] = {
        "TID_HELP_GENERAL_1_JAVA", "TID_HELP_GENERAL_2_JAVA", "TID_HELP_POWERUP_1",
        "TID_HELP_POWERUP_2", "TID_HELP_POWERUP_3", "TID_HELP_POWERUP_4", "TID_HELP_POWERUP_5"
    };
    private String helpImages[] = {
        "/menu/general_1.png", "/menu/general_2.png", "/menu/powup_pinwheel.png",
        "/menu/powup_rocket.png", "/menu/powup_ball1.png", "/menu/powup_ball2.png", "/menu/powup_trampoline.png"
    };
    private Sprite pageImage;

    public HelpScreen() {
        pageImage = null;
        pageIndex = 0;
        hasBackground = false;
        drawsFrame = false;
        // showPage must run before the arrows are placed, because arrowY reads pageImage's height.
        showPage();
        ArrowButton arrowbutton;
        // The right arrow is centred at nine tenths of the width: on a 240-pixel screen with a
        // 20-pixel arrow, x is 216 - 10 = 206.
        int rightX = (9 * Game.screenWidth) / 10 - Images.arrowRight.getWidth() / 2;
        // With screenHeight 320, a 100-pixel page image and a 20-pixel arrow, arrowY is 106 - 50 -
        // 10 = 46.
        int arrowY = Game.screenHeight / 3 - pageImage.getHeight() / 2 - Images.arrowRight.getHeight() / 2;
        arrowbutton = new ArrowButton(rightX, arrowY,
            Images.arrowRight, Images.arrowRightPressed, 101);
        arrowbutton.setListener(this);
        arrowbutton.setDirection(1.0F);
        addWidget(arrowbutton);
        // The left arrow is centred at one tenth of the width, using the right arrow's width for
        // the offset.
        arrowbutton = new ArrowButton(Game.screenWidth / 10 - Images.arrowRight.getWidth() / 2,
            arrowY, Images.arrowLeft, Images.arrowLeftPressed, 100);
        arrowbutton.setListener(this);
        arrowbutton.setDirection(-1F);
        addWidget(arrowbutton);
        setButtonImages(null, null, Images.backIcon, Images.backIconPressed);
    }

    /**
     * Moves the scroll straight back to zero and aims it at scrollHome.
     */
    public final void resetScroll() {
        scrollOffset = 0;
        scrollTarget = scrollHome;
    }

    private void showPage() {
        pageImage = ImageLoader.loadSprite(helpImages[pageIndex]);
        // The label is created on the first call and reused on later pages. Its height is two
        // thirds of the screen minus the back icon and one font line.
        if (helpText == null) {
            helpText = new TextLabel(false, 0, Game.screenHeight / 3, Game.screenWidth,
                (Game.screenHeight << 1) / 3 - Images.backIcon.getHeight() - Game.font.getHeight());
        }
        if (Game.touchControls) {
            helpText.setText(Game.localization.get(Resources.strings, helpTextKeys[pageIndex]));
        } else {
            helpText.setText(Game.localization.get(Resources.strings,
                javaHelpTextKeys[pageIndex]));
        }
    }

    public final void update(float elapsedSeconds) {
        super.update(elapsedSeconds);
    }

    public final void paintContent() {
        Renderer.drawImage(
            pageImage,
            Game.screenWidth / 2,
            Game.screenHeight / 3 - pageImage.getHeight() / 2,
            3
        );
        helpText.draw();
    }

    public final boolean onRightSoftKey() {
        MenuScreen.show(new MainMenu());
        return true;
    }

    public final boolean onLeftSoftKey() {
        return false;
    }

    /**
     * Going forward from the last page (index 6) wraps to index 0.
     */
    public final boolean nextPage() {
        pageIndex++;
        if (pageIndex >= helpImages.length) {
            pageIndex = 0;
        }
        showPage();
        return true;
    }

    /**
     * Going back from index 0 wraps to the last page, index 6.
     */
    public final boolean previousPage() {
        pageIndex--;
        if (pageIndex < 0) {
            pageIndex = helpImages.length - 1;
        }
        showPage();
        return true;
    }

    public final boolean acknowledgeKey() {
        return false;
    }

    /**
     * Only shows button 100 as pressed and leaves the page unchanged; the page turns when onKey
     * sees the key released.
     */
    public final boolean pressLeft() {
        Button button;
        if ((button = findButton(100)) != null) {
            button.setPressed(true);
            return true;
        }
        return false;
    }

    public final boolean pressRight() {
        Button button;
        if ((button = findButton(101)) != null) {
            button.setPressed(true);
            return true;
        }
        return false;
    }

    /**
     * The base class gets the key first. On release, codes 100 and 101 turn the page back or
     * forward, and presses are not consumed here.
     */
    public final boolean onKey(int keyCode, boolean keyDown) {
        if (super.onKey(keyCode, keyDown)) {
            return true;
        }
        if (!keyDown) {
            resetIdle();
            if (keyCode == 100) {
                previousPage();
                return true;
            }
            if (keyCode == 101) {
                nextPage();
                return true;
            }
        }
        return false;
    }

}
