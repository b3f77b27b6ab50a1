/*
 * Plays rounds from the main menu through Keypad. The tests cover one turn through its states, a
 * rat that is not fired, a five-rat round that ends on the results with the best score kept, the
 * fit of the playfield, and how each obstacle kind changes a jumper in flight.
 */
package dormerix.gameplay;

import static dormerix.Keypad.*;
import static org.junit.Assert.*;

import dormerix.app.Game;
import dormerix.menu.LeftTutorial;
import dormerix.menu.MainMenu;
import dormerix.menu.ResultsScreen;
import dormerix.ui.MenuScreen;

import org.junit.Before;
import org.junit.Test;

public class RoundTest {

    @Before
    public void play() {
        start(800, 480);
        // With the main menu on its starting choice, FIRE opens a round, so each test begins
        // inside a round.
        press(FIRE);
    }

    @Test
    public void aTurnWalksJumpsFiresGlidesLandsAndHandsOn() {
        assertTrue(MenuScreen.current() instanceof LeftTutorial);
        assertEquals(1, GameplayWorld.getCurrentPlayer().state);
        until(2);
        assertEquals(1, CareerSave.hintsShown[0]);
        Jumper jumper = fire();
        assertEquals(5, jumper.state);
        Game.keyEvent(FIRE, true);
        frames(20);
        // Holding FIRE for 20 frames drains boostPower below 0.8, and releasing it lets boostPower
        // climb back.
        assertTrue(jumper.boostPower < 0.8F);
        float drained = jumper.boostPower;
        Game.keyEvent(FIRE, false);
        frames(20);
        assertTrue(jumper.boostPower > drained);
        until(10);
        assertTrue(jumper.getScore() >= 1);
        // 130 frames after landing, the next rat has taken the turn in state 1.
        frames(130);
        assertEquals(1, GameplayWorld.getCurrentPlayer().state);
        assertNotSame(jumper, GameplayWorld.getCurrentPlayer());
    }

    @Test
    public void aRatNotFiredInTimeFallsBackAndScoresZero() {
        until(2);
        press(FIRE);
        Jumper jumper = until(9);
        until(10);
        assertEquals(0.0F, jumper.getScore(), 0.0F);
    }

    @Test
    public void fiveRatsEndOnTheResultsAndANewBestIsKept() {
        int total = 0;
        for (int i = 0; i < 5; i++) {
            Jumper jumper = fire();
            until(10);
            total += (int) jumper.getScore();
            frames(130);
        }
        frames(40);
        assertTrue(MenuScreen.current() instanceof ResultsScreen);
        // The high score equals the sum of the five scores; zeroing it and then reloading shows
        // that it was written to the save.
        assertEquals(total, CareerSave.highScore);
        CareerSave.highScore = 0;
        CareerSave.loadCareer();
        assertEquals(total, CareerSave.highScore);
        press(F1);
        assertTrue(MenuScreen.current() instanceof MainMenu);
        assertFalse(GameplayWorld.active);
    }

    @Test
    public void thePlayfieldIsFittedAndCentredOnTheScreen() {
        start(1200, 960);
        press(FIRE);
        // These numbers match fitting an 800 by 480 field: min(1200/800, 960/480) is 1.5, and (960
        // − 480·1.5)/2 is 120.
        assertEquals(1.5F, GameplayWorld.cameraScale, 0.001F);
        assertEquals(120F, GameplayWorld.cameraY, 0.01F);
        start(540, 1200);
        press(FIRE);
        // In portrait the field is turned: min(540/480, 1200/800) is 1.125, and (1200 −
        // 800·1.125)/2 gives the 150 read from cameraX.
        assertEquals(1.125F, GameplayWorld.cameraScale, 0.001F);
        assertEquals(150F, GameplayWorld.cameraX, 0.01F);
    }

    private static Jumper flyInto(Obstacle obstacle, int kind) {
        Jumper jumper = fire();
        obstacle.kind = kind;
        obstacle.x = (int) jumper.posX;
        obstacle.y = (int) jumper.posY;
        // The obstacle sits on the fired rat with radius 90, so one tick finds the rat in state 5
        // and in reach, and the obstacle acts.
        obstacle.radius = 90F;
        obstacle.onSpawn();
        obstacle.onTick(16);
        return jumper;
    }

    @Test
    public void ballsTurnTheRatIntoABallThatBouncesHigh() {
        Jumper jumper = flyInto(new Obstacle(), 2);
        assertEquals(2, jumper.bounceMode);
        float highest = 0;
        while (jumper.bounceMode == 2) {
            jumper.update(16);
        }
        for (int i = 0; i < 30; i++) {
            jumper.update(16);
            // Height is tracked as 400 minus posY, because posY falls as the rat rises.
            highest = Math.max(highest, 400 - jumper.posY);
        }
        assertTrue(highest > 100);
    }

    @Test
    public void aRocketPushesOnAndAPinwheelLifts() {
        Jumper jumper = flyInto(new Obstacle(), 3);
        float x = jumper.posX;
        jumper.update(100);
        assertTrue(jumper.posX - x > 140);
        start(800, 480);
        press(FIRE);
        jumper = flyInto(new Obstacle(), 4);
        float y = jumper.posY;
        jumper.update(100);
        assertTrue(y - jumper.posY > 80);
    }

    @Test
    public void anObstacleActsOnlyOnce() {
        Obstacle ball = new Obstacle();
        Jumper jumper = flyInto(ball, 1);
        jumper.bounceMode = 0;
        ball.onTick(16);
        assertEquals(0, jumper.bounceMode);
    }

    @Test
    public void aTrampolineThrowsBackUpOnlyARatComingDownOntoIt() {
        Trampoline trampoline = new Trampoline();
        Jumper jumper = flyInto(trampoline, 5);
        float y = jumper.posY;
        jumper.update(16);
        // The trampoline's y is posY truncated to an int, which is not above the rat, so the
        // trampoline does not act and the rat falls.
        assertTrue(jumper.posY > y);
        // Moving the trampoline 10 below the rat lets the next tick throw the rat back up.
        trampoline.y = (int) jumper.posY + 10;
        trampoline.onSpawn();
        trampoline.onTick(16);
        y = jumper.posY;
        jumper.update(100);
        assertTrue(y - jumper.posY > 50);
    }
}
