/*
 * Builds a three-digit code from number keys in static state, clears it on star and applies it on
 * pound. Codes can add coins, select a level or toggle the two overlays that drawDebugOverlay
 * paints each time it is called. The code survives confirmation, so pressing pound again applies
 * it again.
 */
package dormerix.menu;

import dormerix.app.Game;
import dormerix.gameplay.CareerSave;
import dormerix.gameplay.Levels;
import dormerix.graphics.Renderer;

/**
 * Debug-only features: cheat code processing and
 * FPS/memory overlay.
 */
public final class DebugOverlay {

    private static boolean showFps = false;
    private static boolean showMemory = false;
    /**
     * Holds up to three digits, hundreds first; digitCount runs from 0 to 3 and says which place
     * the next digit fills.
     */
    private static int cheatCode = 0;
    private static int digitCount = 0;

    /**
     * Process cheat key input. Handles number buttons
     * for cheat code entry and special action keys
     * for confirming or clearing the code.
     */
    public static void handleCheatKey(int key) {
        switch (key) {
        case 48: // KEY_NUM0
        case 49: // KEY_NUM1
        case 50: // KEY_NUM2
        case 51: // KEY_NUM3
        case 52: // KEY_NUM4
        case 53: // KEY_NUM5
        case 54: // KEY_NUM6
        case 55: // KEY_NUM7
        case 56: // KEY_NUM8
        case 57: { // KEY_NUM9
            int digit = key - 48;
            // A fourth digit starts a new code: keys 2, 0, 5 give 205, and a following 7 resets
            // the code and makes it 700.
            if (digitCount == 3) {
                cheatCode = 0;
                digitCount = 0;
            }
            if (digitCount == 0) {
                cheatCode += digit * 100;
            }
            if (digitCount == 1) {
                cheatCode += digit * 10;
            }
            if (digitCount == 2) {
                cheatCode += digit;
            }
            digitCount++;
            break;
        }

        case 42: // KEY_STAR - clear
            cheatCode = 0;
            digitCount = 0;
            break;

        case 35: // KEY_POUND - confirm
            // The code is not reset after use, so pressing pound twice with 100 entered adds 1000
            // coins.
            switch (cheatCode) {
            case 100:
                CareerSave.totalCoins += 500;
                break;

            case 101:
                return;

            case 103:
                return;

            case 104:
                break;

            default:
                // Codes 200 to 225 select levels 0 to 25, 998 toggles the memory bar and 999
                // toggles the FPS counter; other codes do nothing.
                if (cheatCode >= 200 && cheatCode <= 225) {
                    Levels.select(cheatCode - 200);
                } else if (cheatCode == 998) {
                    showMemory = !showMemory;
                } else if (cheatCode == 999) {
                    showFps = !showFps;
                }
                break;
            }
            break;
        }
    }

    /**
     * Draw FPS and memory debug overlays.
     */
    public static void drawDebugOverlay() {
        if (showFps) {
            Renderer.setColor(0xFF7070);
            // The FPS text is drawn at x 0 and y equal to screenHeight, in red.
            Game.font.drawString(
                Game.font.prepare(
                    new StringBuffer().append("FPS: ").append(Game.fps).
                        toString()
                ),
                0,
                Game.screenHeight,
                36
            );
        }
        if (showMemory) {
            // Both memory figures are truncated to whole KiB before dividing. With 2048 KiB free
            // out of 8192, freeRatio is 0.25, and on a 240-pixel screen the red used bar is 180
            // pixels wide over the green 8-pixel strip.
            float freeRatio = (float) (Runtime.getRuntime().freeMemory() / 1024L) /
                (float) (Runtime.getRuntime().totalMemory() / 1024L);
            int usedWidth = (int) ((1.0F - freeRatio) * (float) Game.screenWidth);
            Renderer.setColor(0x40F040);
            Renderer.fillRect(0, 0, Game.screenWidth, 8);
            Renderer.setColor(0xFF4040);
            Renderer.fillRect(0, 0, usedWidth, 8);
        }
    }

}
