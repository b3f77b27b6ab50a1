/*
 * Walks the main menu and its screens by keys: moving the choice, the help pages, the credits and
 * the exit question. Each test starts on the main menu at 800 by 480.
 */
package dormerix.menu;

import static dormerix.Keypad.*;
import static org.junit.Assert.*;

import dormerix.app.Game;
import dormerix.ui.MenuScreen;

import java.lang.reflect.Field;
import org.junit.Before;
import org.junit.Test;

public class MenusTest {

    @Before
    public void startOnMainMenu() {
        start(800, 480);
    }

    private static int page(HelpScreen help) throws Exception {
        Field field = HelpScreen.class.getDeclaredField("pageIndex");
        field.setAccessible(true);
        // pageIndex is private, so it is read by reflection.
        return field.getInt(help);
    }

    @Test
    public void arrowsMoveTheChoiceAndFireTakesIt() {
        assertTrue(MenuScreen.current() instanceof MainMenu);
        // UP from the starting choice reaches exit, and DOWN then F1 opens help, so F1 takes a
        // choice just as FIRE does.
        press(UP);
        press(FIRE);
        assertTrue(MenuScreen.current() instanceof ExitConfirm);
        start(800, 480);
        press(DOWN);
        press(F1);
        assertTrue(MenuScreen.current() instanceof HelpScreen);
    }

    @Test
    public void helpTurnsItsSevenPagesBothWaysAndF2GoesBack() throws Exception {
        press(DOWN);
        press(FIRE);
        HelpScreen help = (HelpScreen) MenuScreen.current();
        assertEquals(0, page(help));
        press(RIGHT);
        assertEquals(1, page(help));
        for (int i = 0; i < 6; i++) {
            press(RIGHT);
        }
        // The seven pages wrap: six more RIGHT presses from page 1 land on 0, and LEFT from 0 goes
        // to 6.
        assertEquals(0, page(help));
        press(LEFT);
        assertEquals(6, page(help));
        frames(2);
        press(F2);
        assertTrue(MenuScreen.current() instanceof MainMenu);
    }

    @Test
    public void creditsOpenOverTheMenuAndF2ClosesThem() {
        press(DOWN);
        press(DOWN);
        press(FIRE);
        assertTrue(MenuScreen.current() instanceof CreditsDialog);
        press(F1);
        frames(2);
        // F1 leaves the credits open; only F2 closes them, and only after a frame.
        assertTrue(MenuScreen.current() instanceof CreditsDialog);
        press(F2);
        frames(1);
        assertTrue(MenuScreen.current() instanceof MainMenu);
    }

    @Test
    public void exitAsksFirstThenF1EndsTheProgramAndSaves() {
        press(UP);
        press(FIRE);
        press(F2);
        assertTrue(MenuScreen.current() instanceof MainMenu);
        press(UP);
        press(FIRE);
        assertTrue(Game.running);
        press(F1);
        assertFalse(Game.running);
        // Confirming exit clears Game.running and writes the save file that start deleted.
        assertTrue(saveFile().exists());
    }
}
