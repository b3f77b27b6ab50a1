/*
 * Builds the end-of-game summary once, in the constructor: five players' scores, their total and
 * the best total, joined with the separator Font splits lines on. A new best is stored and saved
 * at once and raises achievement popup 0. Releasing the left soft key stops the game and returns
 * to the main menu.
 */
package dormerix.menu;

import dormerix.app.Game;
import dormerix.gameplay.AchievementPopup;
import dormerix.gameplay.CareerSave;
import dormerix.gameplay.GameplayWorld;
import dormerix.system.Images;
import dormerix.system.Resources;
import dormerix.ui.TextLabel;

public class ResultsScreen extends Screen {
    private TextLabel results;

    public ResultsScreen() {
        this(new TextLabel(false, 0, 0, Game.screenWidth, Game.screenHeight));
    }

    protected ResultsScreen(TextLabel results) {
        this.results = results;
        StringBuffer text = new StringBuffer(Game.localization.get(Resources.strings, "TID_HEADER_RESULTS"));
        int total = 0;
        for (int i = 0; i < 5; i++) {
            // Each score is cast to int before adding, so the total is the sum of the values
            // shown.
            int score = (int) GameplayWorld.getPlayer(i).getScore();
            total += score;
            text.append('ÿ').append(i + 1).append(". ").append(score);
        }
        text.append('ÿ').append(Game.localization.get(Resources.strings, "TID_TOTAL")).append(' ').append(total);
        // Strictly greater: a tie neither resaves nor shows the achievement.
        if (total > CareerSave.highScore) {
            CareerSave.highScore = total;
            CareerSave.saveCareer();
            AchievementPopup.showAchievement(0);
        }
        // Appended after the update, so a new record appears as its own best.
        text.append('ÿ').append(Game.localization.get(Resources.strings, "TID_BEST")).append(' ').append(CareerSave.highScore);
        results.setText(text.toString());
        setButtonImages(Images.confirmIcon, Images.confirmIconPressed, null, null);
    }

    public final void paintContent() {
        results.draw();
    }

    public final boolean onLeftSoftKey() {
        // The world is deactivated and saved before the menu replaces the screen stack.
        Game.stopGame();
        Game.startMenu();
        return true;
    }
}
