/*
 * Tests share this static driver: start resets the save and the screen size, and press, frames and
 * until feed keys and 16 ms steps to Game.
 */
package dormerix;

import dormerix.app.Game;
import dormerix.gameplay.GameplayWorld;
import dormerix.gameplay.Jumper;

import java.io.File;

/** Starts the game without a window and works it through its keys and frames. */
public final class Keypad {
    public static final int FIRE = '5';
    public static final int UP = -1;
    public static final int DOWN = -2;
    public static final int LEFT = -3;
    public static final int RIGHT = -4;
    public static final int F1 = -6;
    public static final int F2 = -7;

    public static File saveFile() {
        return new File(System.getProperty("user.home"), ".dormerix/UserCareer");
    }

    public static void start(int width, int height) {
        // Deleting the save first makes each start begin from a fresh career.
        saveFile().delete();
        GameplayWorld.active = false;
        Game.screenWidth = width;
        Game.screenHeight = height;
        Game.load();
    }

    public static void press(int key) {
        Game.keyEvent(key, true);
        Game.keyEvent(key, false);
    }

    public static void frames(int count) {
        for (int i = 0; i < count; i++) {
            Game.step(16);
        }
    }

    public static Jumper until(int state) {
        // The loop is capped at 3000 steps, which is 48 seconds of game time, and it returns the
        // player even if that state never came.
        for (int i = 0; i < 3000 && GameplayWorld.getCurrentPlayer().state != state; i++) {
            Game.step(16);
        }
        return GameplayWorld.getCurrentPlayer();
    }

    /** Jumps the current rat and fires it near the top of its jump. */
    public static Jumper fire() {
        until(2);
        press(FIRE);
        Jumper jumper = until(4);
        // Steps until posY is at most 240, so the second press comes high in the jump.
        while (jumper.posY > 240) {
            Game.step(16);
        }
        press(FIRE);
        return jumper;
    }
}
