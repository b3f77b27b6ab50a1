/*
 * Checks the in-game menu in both layouts. It pauses the world, resumes on F1 and asks before
 * quitting, and in portrait it uses other screens and turns the world.
 */
package dormerix.menu;

import static dormerix.Keypad.*;
import static org.junit.Assert.*;

import dormerix.gameplay.GameplayWorld;
import dormerix.gameplay.Jumper;
import dormerix.graphics.Renderer;
import dormerix.ui.MenuScreen;

import java.awt.image.BufferedImage;
import org.junit.After;
import org.junit.Test;

public class StageMenuTest {

    @After
    public void backToLandscape() {
        // Leaves the game at 800 by 480 after each test, since the screen size is static.
        start(800, 480);
    }

    @Test
    public void theInGameMenuStopsTheWorldAndF1Resumes() {
        start(800, 480);
        press(FIRE);
        Jumper jumper = until(2);
        press(F2);
        assertTrue(MenuScreen.current() instanceof StageMenu);
        press(FIRE);
        frames(30);
        // Thirty frames with the menu open leave the rat in state 2, so the world is stopped.
        assertEquals(2, jumper.state);
        press(F1);
        assertTrue(MenuScreen.current() instanceof LeftTutorial);
        press(FIRE);
        frames(30);
        // After F1 and FIRE, the same rat moves on to state 3.
        assertEquals(3, jumper.state);
    }

    @Test
    public void quittingAsksFirstThenEndsTheRoundInTheMainMenu() {
        start(800, 480);
        press(FIRE);
        press(F2);
        press(F2);
        assertTrue(MenuScreen.current() instanceof QuitConfirm);
        press(F2);
        frames(1);
        // F2 in QuitConfirm returns to StageMenu; F2 and then F1 end the round and save.
        assertTrue(MenuScreen.current() instanceof StageMenu);
        press(F2);
        press(F1);
        assertTrue(MenuScreen.current() instanceof MainMenu);
        assertFalse(GameplayWorld.active);
        assertTrue(saveFile().exists());
    }

    @Test
    public void thePortraitLayoutTurnsTheWorldAndAsksThroughCreditsScreen() {
        start(480, 800);
        press(FIRE);
        assertTrue(MenuScreen.current() instanceof RightTutorial);
        BufferedImage shot = new BufferedImage(480, 800, BufferedImage.TYPE_INT_RGB);
        Renderer.graphics = shot.createGraphics();
        frames(1);
        // Pixel 200,700 of the portrait frame must have this colour; the mask drops the alpha
        // byte.
        assertEquals(0x3C8C3C, shot.getRGB(200, 700) & 0xFFFFFF);
        press(F1);
        // In portrait, F1 opens StageMenu, and F2 there goes to CreditsScreen.
        assertTrue(MenuScreen.current() instanceof StageMenu);
        press(F2);
        assertTrue(MenuScreen.current() instanceof CreditsScreen);
        press(F1);
        assertTrue(MenuScreen.current() instanceof MainMenu);
    }

    @Test
    public void aPortraitRoundEndsOnTheTurnedResults() {
        start(480, 800);
        press(FIRE);
        for (int i = 0; i < 5; i++) {
            until(2);
            press(FIRE);
            // Each rat gets only one FIRE, so none is fired in flight, yet the round still ends.
            until(10);
            frames(130);
        }
        frames(40);
        assertTrue(MenuScreen.current() instanceof AlternateResultsScreen);
    }
}
