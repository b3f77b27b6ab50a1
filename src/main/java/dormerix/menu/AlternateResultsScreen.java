/*
 * Results screen that puts its text in a full-screen ScrollBox instead of the default full-screen
 * TextLabel.
 */
package dormerix.menu;

import dormerix.app.Game;
import dormerix.ui.ScrollBox;

public final class AlternateResultsScreen extends ResultsScreen {

    public AlternateResultsScreen() {
        super(new ScrollBox(false, 0, 0, Game.screenWidth, Game.screenHeight));
    }
}
