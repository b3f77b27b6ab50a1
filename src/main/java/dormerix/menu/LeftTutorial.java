/*
 * Draws the in-game score column and boost bar and a timed hint, and maps the action key onto the
 * current player. The score column has a rat head and a score for each of five players down the
 * left edge. The boost bar appears while the current player is in state 5. onEvent sends key
 * presses to handleAction and key releases to handleRelease, so holding key 53 keeps boosting
 * until it is let go. The right soft key opens StageMenu and takes this screen off it.
 */
package dormerix.menu;

import dormerix.app.Game;
import dormerix.app.InputEvent;
import dormerix.gameplay.CareerSave;
import dormerix.gameplay.GameplayWorld;
import dormerix.gameplay.Jumper;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Renderer;
import dormerix.graphics.Sprite;
import dormerix.system.Images;
import dormerix.system.Resources;
import dormerix.ui.MenuScreen;
import dormerix.ui.TextLabel;

public final class LeftTutorial extends MenuScreen {
    private TextLabel hintText;
    /**
     * Milliseconds left before the hint is cleared; 0 means the current hint stays until it is
     * replaced.
     */
    private int hintTimer;
    private Sprite ratHeadImage;
    private Sprite glideBar;
    private Sprite glideBarBg;

    public LeftTutorial() {
        hintTimer = 0;
        drawsBelow = false;
        setButtonImages(null, null, Images.menuIcon, Images.menuIcon);
        ratHeadImage = ImageLoader.loadShared("/menu/rat_head.png");
        glideBar = ImageLoader.loadShared("/menu/glide_bar.png");
        glideBarBg = ImageLoader.loadShared("/menu/glide_bar_bg.png");
        hintText = new TextLabel(false, 0, Game.screenHeight / 2 - (Game.font.getHeight() << 1),
            Game.screenWidth, Game.font.getHeight() << 2);
        // The jump hint is shown only while hintsShown[0] is below 3, and this screen never
        // changes that count.
        if (CareerSave.hintsShown[0] < 3) {
            showTutorialHint(1);
        }
    }

    public final void paint() {
        if (!GameplayWorld.active) {
            return;
        }
        // Row y is player times the head height, and the text sits 2 pixels right of the head at
        // the row's midpoint. State 10 or above shows the score as an int, states 1 to 9 show a
        // dash, and lower states show an empty string.
        for (int player = 0; player < 5; player++) {
            Renderer.drawImage(ratHeadImage, 0, player * ratHeadImage.getHeight(), 20);
            int textX = ratHeadImage.getWidth() + 2;
            int textY = player * ratHeadImage.getHeight() + ratHeadImage.getHeight() / 2;
            if (GameplayWorld.getPlayer(player).getState() >= 10) {
                Game.font.drawString(
                    Game.font.prepare(
                        new StringBuffer().append("").append((int) GameplayWorld.getPlayer(player).getScore()).toString()),
                    textX,
                    textY,
                    6
                );
            } else if (GameplayWorld.getPlayer(player).getState() > 0) {
                Game.font.drawString(Game.font.prepare("-"), textX, textY, 6);
            } else {
                Game.font.drawString(Game.font.prepare(""), textX, textY, 6);
            }
        }

        if (GameplayWorld.getCurrentPlayer().state == 5) {
            // barX sits one and a half background widths in from the right edge, and barY uses the
            // background width as its top offset.
            int barX = (Game.screenWidth - (3 * glideBarBg.getWidth()) / 2);
            int barY = glideBarBg.getWidth();
            // The bar fills from the bottom: with boostPower 0.25 and an 80-pixel bar, emptyPart
            // is 0.75, the quad's top is barY + 60 and 20 pixels show. The same fraction is passed
            // as the quad's fourth coordinate.
            float emptyPart = 1.0F - GameplayWorld.getCurrentPlayer().boostPower;
            float emptyHeight = emptyPart * glideBar.getHeight();
            int barBottom = barY + glideBar.getHeight();
            Renderer.drawQuad(
                glideBar,
                barX,
                barY + emptyHeight,
                0.0F,
                emptyPart,
                barBottom,
                1.0F,
                1.0F
            );
            // The background is drawn after the bar, so it sits on top.
            Renderer.drawImage(glideBarBg, barX, barY, 20);
        }
    }

    public final void paintOverlay() {
        hintText.draw();
    }

    public final void paintContent() {
    }

    /**
     * StageMenu is opened first so that remove runs on the new current screen; then this screen is
     * marked finished.
     */
    public final void closeScreen() {
        MenuScreen.open(new StageMenu());
        MenuScreen.current().remove(this);
        finished = true;
    }

    public final boolean onRightSoftKey() {
        MenuScreen.open(new StageMenu());
        MenuScreen.current().remove(this);
        finished = true;
        return true;
    }

    /**
     * Unpauses only when the world is both active and paused, yet always consumes the key.
     */
    public final boolean acknowledgeKey() {
        if (GameplayWorld.active && GameplayWorld.paused) {
            GameplayWorld.paused = false;
        }
        return true;
    }

    /**
     * A release resets the idle timer and goes to the soft-key handlers or handleRelease. A press
     * goes to onLeftPress, onRightPress or handleAction.
     */
    public final boolean onEvent(InputEvent event) {
        if (!event.pressed) {
            resetIdle();
            if (event.keyCode == Game.leftSoftKey) {
                return onLeftSoftKey();
            }
            if (event.keyCode == Game.rightSoftKey) {
                return onRightSoftKey();
            } else {
                return handleRelease(event.keyCode);
            }
        }
        if (event.keyCode == Game.leftSoftKey) {
            return onLeftPress();
        }
        if (event.keyCode == Game.rightSoftKey) {
            return onRightPress();
        } else {
            return handleAction(event.keyCode);
        }
    }

    /**
     * Key 53 moves the player on by state: 0 starts walking, 2 starts preparing, 4 flashes the
     * cannon and launches, 5 starts boosting. In any other state the key is still consumed.
     */
    public final boolean handleAction(int keyCode) {
        if (keyCode == 53) {
            if (GameplayWorld.getCurrentPlayer().getState() == 0) {
                GameplayWorld.getCurrentPlayer().startWalk();
            } else if (GameplayWorld.getCurrentPlayer().getState() == 2) {
                GameplayWorld.getCurrentPlayer().startPrepare();
            } else if (GameplayWorld.getCurrentPlayer().getState() == 4) {
                Jumper.flashCannon();
                GameplayWorld.getCurrentPlayer().launch();
            } else if (GameplayWorld.getCurrentPlayer().getState() == 5) {
                GameplayWorld.getCurrentPlayer().setBoosting(true);
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Releasing key 53 in state 5 stops the boost, so boost lasts exactly as long as the key is
     * held.
     */
    public final boolean handleRelease(int keyCode) {
        if (keyCode == 53) {
            if (GameplayWorld.getCurrentPlayer().getState() == 5) {
                GameplayWorld.getCurrentPlayer().setBoosting(false);
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * The base class gets the key first; a release resets the idle timer, and the key is never
     * consumed here.
     */
    public final boolean onKey(int keyCode, boolean keyDown) {
        if (super.onKey(keyCode, keyDown)) {
            return true;
        }
        if (!keyDown) {
            resetIdle();
        }
        return false;
    }

    public final void update(float elapsedSeconds) {
        if (hintTimer > 0) {
            // Counts down by frame time: 3000 ms less a 0.016-second frame leaves 2984. At zero or
            // below the text is emptied and the timer is clamped to 0.
            hintTimer = (int) (hintTimer - elapsedSeconds * 1000F);
            if (hintTimer <= 0) {
                hintText.setText(Game.font.prepare(""));
                hintTimer = 0;
            }
        }
    }

    /**
     * Step 1 sets no timer, so the jump hint stays. Steps 2 and 3 disappear after 3000 ms, and any
     * other step clears the text at once.
     */
    public final void showTutorialHint(int tutorialStep) {
        if (tutorialStep == 1) {
            if (Game.touchControls) {
                hintText.setText(Game.localization.get(Resources.strings, "TID_TUTORIAL_TEXT_JUMP"));
            } else {
                hintText.setText(Game.localization.get(Resources.strings,
                    "TID_TUTORIAL_TEXT_JUMP_JAVA"));
            }
        } else if (tutorialStep == 2) {
            if (Game.touchControls) {
                hintText.setText(Game.localization.get(Resources.strings, "TID_TUTORIAL_TEXT_PUNCH"));
            } else {
                hintText.setText(Game.localization.get(Resources.strings,
                    "TID_TUTORIAL_TEXT_PUNCH_JAVA"));
            }
            hintTimer = 3000;
        } else if (tutorialStep == 3) {
            if (Game.touchControls) {
                hintText.setText(Game.localization.get(Resources.strings, "TID_TUTORIAL_TEXT_FLY"));
            } else {
                hintText.setText(Game.localization.get(Resources.strings,
                    "TID_TUTORIAL_TEXT_FLY_JAVA"));
            }
            hintTimer = 3000;
        } else {
            hintText.setText(Game.font.prepare(""));
        }
    }

}
