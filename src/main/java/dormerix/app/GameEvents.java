/*
 * Singleton that forwards a numbered game event to the top menu screen as a tutorial hint, and
 * does nothing when no screen is open.
 */
package dormerix.app;

import dormerix.ui.MenuScreen;

public final class GameEvents {
    private static GameEvents instance = new GameEvents();

    public static GameEvents getInstance() {
        return instance;
    }

    public void post(int event) {
        if (MenuScreen.current() != null) {
            MenuScreen.current().showTutorialHint(event);
        }
    }
}
