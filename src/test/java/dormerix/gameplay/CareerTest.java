/*
 * Checks that career values survive a save and reload, that a missing save resets them, that
 * achievement popups show one at a time, and that typed codes change coins, level and an overlay.
 * Each test starts from a deleted save at 800 by 480.
 */
package dormerix.gameplay;

import static dormerix.Keypad.*;
import static org.junit.Assert.*;

import dormerix.app.Game;
import dormerix.graphics.Renderer;

import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.Vector;
import org.junit.Before;
import org.junit.Test;

public class CareerTest {

    @Before
    public void startFresh() {
        start(800, 480);
    }

    private static void type(String keys) {
        for (int i = 0; i < keys.length(); i++) {
            // Only presses are sent; no release follows, unlike Keypad.press.
            Game.keyEvent(keys.charAt(i), true);
        }
    }

    @Test
    public void theCareerIsSavedAndLoadedBack() {
        CareerSave.highScore = 42;
        CareerSave.totalCoins = 7;
        CareerSave.hintsShown[1] = 3;
        Levels.select(4);
        CareerSave.saveCareer();
        // Loading without a file resets these values to zero, so they can match after reloading
        // only if saveCareer wrote them.
        CareerSave.loadCareer();
        assertEquals(42, CareerSave.highScore);
        assertEquals(7, CareerSave.totalCoins);
        assertEquals(3, CareerSave.hintsShown[1]);
        assertEquals(4, CareerSave.careerLevel);
    }

    @Test
    public void aMissingSaveGivesTheFreshCareer() {
        CareerSave.highScore = 42;
        CareerSave.hintsShown[2] = 3;
        CareerSave.loadCareer();
        assertEquals(0, CareerSave.highScore);
        assertEquals(0, CareerSave.hintsShown[2]);
    }

    @Test
    public void aSecondAchievementWaitsForTheFirstPopupToEnd() throws Exception {
        Field field = AchievementPopup.class.getDeclaredField("achievementQueue");
        field.setAccessible(true);
        Vector queue = (Vector) field.get(null);
        AchievementPopup.showAchievement(0);
        AchievementPopup.showAchievement(0);
        // The second show of the same id waits in the queue while the first is on screen; after
        // 2.1 s the next draw takes it out.
        assertEquals(1, queue.size());
        AchievementPopup.drawPopup();
        assertEquals(1, queue.size());
        Thread.sleep(2100);
        AchievementPopup.drawPopup();
        assertEquals(0, queue.size());
    }

    @Test
    public void cheatCodesChangeTheCareerAndTheOverlay() {
        type("10*100#");
        assertEquals(500, CareerSave.totalCoins);
        type("205#");
        assertEquals(5, CareerSave.careerLevel);
        BufferedImage shot = new BufferedImage(800, 480, BufferedImage.TYPE_INT_RGB);
        Renderer.graphics = shot.createGraphics();
        type("998#");
        frames(1);
        // Pixel 799,0 is the top right corner, and the mask drops the alpha byte that getRGB adds.
        assertEquals(0x40F040, shot.getRGB(799, 0) & 0xFFFFFF);
        type("998#");
        frames(1);
        assertNotEquals(0x40F040, shot.getRGB(799, 0) & 0xFFFFFF);
    }
}
