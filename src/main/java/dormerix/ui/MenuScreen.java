/*
 * Static stack of screens plus base screen behaviour. show replaces the whole stack, open pushes,
 * and current is the top, the only screen Game sends input to. updateAll and drawAll run once per
 * frame from Game.step. onKey maps raw codes to hooks: soft keys press their button on key down
 * and fire onLeftSoftKey or onRightSoftKey on key up. Arrows fire pressLeft or pressRight on key
 * down, and a key up releases a pressed widget or acknowledges on '5'.
 */
package dormerix.ui;

import dormerix.app.Game;
import dormerix.app.InputEvent;
import dormerix.graphics.Sprite;

import java.util.Vector;

public class MenuScreen {
    /**
     * Index 0 is the bottom screen and the last element the top.
     */
    private static Vector stack = new Vector();
    /**
     * When set, updateAll drops the screen from the stack right after its update.
     */
    public boolean finished = false;
    /**
     * When true, drawAll also paints the screen beneath this one.
     */
    public boolean drawsBelow = true;
    /**
     * The soft button currently held down; cleared when the soft key is released.
     */
    public Button focusedItem = null;
    private Vector widgets = new Vector();
    private Button leftButton;
    private Button rightButton;

    public static void show(MenuScreen screen) {
        // Clearing happens even for null, which leaves the stack empty.
        stack.removeAllElements();
        if (screen != null) {
            stack.addElement(screen);
        }
    }

    public static void open(MenuScreen screen) {
        stack.addElement(screen);
    }

    public static MenuScreen current() {
        return stack.isEmpty() ? null : (MenuScreen) stack.lastElement();
    }

    public final void remove(MenuScreen screen) {
        stack.removeElement(screen);
    }

    public static void updateAll(float elapsedSeconds) {
        // Walks a copy, so removing finished screens from the stack doesn't shift the indices
        // being walked; screens opened during an update first update on the next frame.
        Vector screens = (Vector) stack.clone();
        for (int i = 0; i < screens.size(); i++) {
            MenuScreen screen = (MenuScreen) screens.elementAt(i);
            screen.update(elapsedSeconds);
            // finished is checked after update, so a screen gets its last update before removal.
            if (screen.finished) {
                stack.removeElement(screen);
            }
        }
    }

    public static void drawAll() {
        Vector screens = (Vector) stack.clone();
        int first = screens.size() - 1;
        // Walks down from the top while each screen wants the one below drawn; e.g. [A, B
        // (drawsBelow false), C (drawsBelow true)] paints B then C. An empty stack paints nothing.
        while (first > 0 && ((MenuScreen) screens.elementAt(first)).drawsBelow) {
            first--;
        }
        for (int i = Math.max(first, 0); i < screens.size(); i++) {
            MenuScreen screen = (MenuScreen) screens.elementAt(i);
            screen.paint();
            // The soft buttons are drawn after paint, outside Screen's scroll shift, and
            // paintOverlay goes over them.
            if (screen.leftButton != null) {
                screen.leftButton.draw();
            }
            if (screen.rightButton != null) {
                screen.rightButton.draw();
            }
            screen.paintOverlay();
        }
    }

    public final void setButtonImages(Sprite leftImg, Sprite leftPressed, Sprite rightImg, Sprite rightPressed) {
        // Buttons sit in the bottom corners with the soft key codes as ids; e.g. on 800×480 a
        // 64×64 right icon goes at (736, 416).
        leftButton = leftImg == null ? null
            : new Button(0, Game.screenHeight - leftImg.getHeight(), leftImg, leftPressed, Game.leftSoftKey);
        rightButton = rightImg == null ? null
            : new Button(Game.screenWidth - rightImg.getWidth(), Game.screenHeight - rightImg.getHeight(),
                rightImg, rightPressed, Game.rightSoftKey);
    }

    public final void addWidget(Button button) {
        widgets.addElement(button);
    }

    public final Button findButton(int id) {
        for (int i = 0; i < widgets.size(); i++) {
            Button button = (Button) widgets.elementAt(i);
            if (button.id == id) {
                return button;
            }
        }
        return null;
    }

    public void update(float elapsedSeconds) {
    }

    public void paint() {
        paintContent();
        for (int i = 0; i < widgets.size(); i++) {
            ((Button) widgets.elementAt(i)).draw();
        }
    }

    public void paintContent() {
    }

    public void paintOverlay() {
    }

    public boolean onEvent(InputEvent event) {
        return onKey(event.keyCode, event.pressed);
    }

    public boolean onKey(int keyCode, boolean keyDown) {
        if (keyCode == Game.leftSoftKey || keyCode == Game.rightSoftKey) {
            boolean left = keyCode == Game.leftSoftKey;
            if (keyDown) {
                return left ? onLeftPress() : onRightPress();
            }
            // The action fires on release, after which the held button pops back up.
            boolean handled = left ? onLeftSoftKey() : onRightSoftKey();
            if (focusedItem != null) {
                focusedItem.setPressed(false);
                focusedItem = null;
            }
            return handled;
        }
        // On key down only left (−3) and right (−4) reach hooks; any other pressed key returns
        // false.
        if (keyDown) {
            if (keyCode == -3) {
                return pressLeft();
            }
            return keyCode == -4 && pressRight();
        }
        // On release, the first pressed widget is popped up and its listener gets onKey with the
        // button's id as a key-up, skipping the acknowledge check.
        for (int i = 0; i < widgets.size(); i++) {
            Button button = (Button) widgets.elementAt(i);
            if (button.pressed) {
                button.setPressed(false);
                return button.listener != null && button.listener.onKey(button.id, false);
            }
        }
        // 53 is '5', which Game also sends for Enter and Space.
        return keyCode == 53 && acknowledgeKey();
    }

    public boolean onLeftPress() {
        return pressSoftButton(leftButton);
    }

    public boolean onRightPress() {
        return pressSoftButton(rightButton);
    }

    private boolean pressSoftButton(Button button) {
        // No button means the soft key press goes unhandled.
        if (button == null) {
            return false;
        }
        button.setPressed(true);
        focusedItem = button;
        return true;
    }

    public boolean onLeftSoftKey() {
        return false;
    }

    public boolean onRightSoftKey() {
        return false;
    }

    public boolean pressLeft() {
        return false;
    }

    public boolean pressRight() {
        return false;
    }

    public boolean acknowledgeKey() {
        return false;
    }

    public void resetIdle() {
    }

    /**
     * Game calls this on the top screen when window focus is lost during gameplay.
     */
    public void closeScreen() {
    }

    /**
     * GameEvents.post forwards its event number here.
     */
    public void showTutorialHint(int tutorialStep) {
    }
}
