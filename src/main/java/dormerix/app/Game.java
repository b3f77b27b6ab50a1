/*
 * Desktop entry point. It sizes an off-screen frame image from optional width and height
 * arguments, loads assets and the career save, then runs a loop with a fixed sleep inside an AWT
 * Frame. The AWT key and focus callbacks only queue InputEvents and set flags. The loop drains
 * those on its own thread, advances and draws one frame through step, copies the image to a
 * double-buffered canvas and counts frames per second. A taller-than-wide size switches Renderer
 * to rotated mode: gameplay is then drawn turned a quarter turn, while menus stay in plain screen
 * coordinates.
 */
package dormerix.app;

import dormerix.gameplay.AchievementPopup;
import dormerix.gameplay.CareerSave;
import dormerix.gameplay.GameplayWorld;
import dormerix.gameplay.Spawner;
import dormerix.graphics.Font;
import dormerix.graphics.Renderer;
import dormerix.menu.DebugOverlay;
import dormerix.menu.LeftTutorial;
import dormerix.menu.MainMenu;
import dormerix.menu.RightTutorial;
import dormerix.system.Images;
import dormerix.system.Layout;
import dormerix.system.Localization;
import dormerix.ui.MenuScreen;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.RenderingHints;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferStrategy;
import java.awt.image.BufferedImage;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Start of the game: the window stands for the phone's screen, the keyboard for its keypad.
 */
public final class Game extends Canvas implements KeyListener, FocusListener {
    /**
     * Default size, used when main gets fewer than two arguments; load derives the frame image,
     * the font size and the dialog layout from these values.
     */
    public static int screenWidth = 800;
    public static int screenHeight = 480;
    public static Localization localization = new Localization();
    public static Font font;
    public static int fps;
    public static int state;
    public static boolean touchControls = false;
    /**
     * Soft keys use negative codes, like the arrows (-1 to -4), so they can't collide with the
     * digit character codes; F1 and F2 produce them.
     */
    public static int leftSoftKey = -6;
    public static int rightSoftKey = -7;
    public static boolean running;
    private static BufferedImage screen;
    private static long lastFrame;
    private static Frame window;
    /**
     * The AWT event thread adds to this queue and the game loop drains it; Vector's synchronized
     * methods let both threads touch it.
     */
    private Vector events = new Vector();
    /**
     * Maps the AWT key code of each key currently down to the game code queued for its press.
     */
    private Hashtable heldKeys = new Hashtable();
    /**
     * Set by focusLost on the AWT thread and cleared by the loop once it has acted on it.
     */
    private boolean focusLost;

    public static void main(String[] args) {
        // Both arguments are needed; a non-numeric one makes parseInt throw before anything loads.
        if (args.length >= 2) {
            screenWidth = Integer.parseInt(args[0]);
            screenHeight = Integer.parseInt(args[1]);
        }
        load();
        new Game().run();
    }

    public static void load() {
        // Portrait when taller than wide; step and some screens check this flag to turn their
        // drawing.
        Renderer.rotated = screenHeight > screenWidth;
        screen = new BufferedImage(screenWidth, screenHeight, BufferedImage.TYPE_INT_RGB);
        Renderer.graphics = screen.createGraphics();
        Renderer.graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        // The font is one twenty-fourth of the shorter side, e.g. 800×480 or 480×800 both give
        // size 20.
        font = new Font(Math.min(screenWidth, screenHeight) / 24);
        Layout.dialogX = screenWidth / 10;
        Layout.dialogY = screenHeight / 5;
        Layout.dialogHeight = screenHeight / 2;
        // Images must load before startMenu, because the MainMenu constructor reads
        // Images.confirmIcon.
        Images.load();
        CareerSave.loadCareer();
        AchievementPopup.resetPopup();
        GameplayWorld.spawner = new Spawner();
        running = true;
        startMenu();
        // Done last so the first frame's delta doesn't include loading time.
        resetTimer();
    }

    public static long getTime() {
        return System.currentTimeMillis();
    }

    public static void resetTimer() {
        lastFrame = getTime();
    }

    public static void beginGameplay() {
        // show replaces the whole screen stack with the tutorial that matches the current
        // orientation.
        MenuScreen.show(Renderer.rotated ? (MenuScreen) new RightTutorial() : new LeftTutorial());
    }

    public static void stopGame() {
        GameplayWorld.active = false;
        CareerSave.saveCareer();
    }

    public static void startMenu() {
        state = 3;
        MenuScreen.show(new MainMenu());
    }

    public static void exit() {
        CareerSave.saveCareer();
        running = false;
    }

    public static void keyEvent(int keyCode, boolean pressed) {
        if (pressed) {
            // Cheat keys see every press, even when no screen is open.
            DebugOverlay.handleCheatKey(keyCode);
        }
        if (MenuScreen.current() != null) {
            MenuScreen.current().onEvent(new InputEvent(keyCode, pressed));
        }
    }

    public static void step(int ms) {
        GameplayWorld.update(ms);
        MenuScreen.updateAll(ms / 1000F);
        Renderer.fillScreen(0);
        Renderer.setColor(0xFFFFFF);
        // The transform is saved so that only gameplay drawing below is rotated.
        AffineTransform saved = Renderer.graphics.getTransform();
        if (Renderer.rotated) {
            // In portrait: shift right by the width, then turn 90°, so landscape gameplay
            // coordinates map onto the tall screen; e.g. gameplay point (0,0) lands at the
            // top-right corner (screenWidth, 0).
            Renderer.graphics.translate(screenWidth, 0);
            Renderer.graphics.rotate(Math.PI / 2);
        }
        GameplayWorld.draw();
        GameplayWorld.advanceStage();
        // Restored before the menus so overlays draw in plain screen coordinates.
        Renderer.graphics.setTransform(saved);
        MenuScreen.drawAll();
        AchievementPopup.drawPopup();
        DebugOverlay.drawDebugOverlay();
    }

    private void run() {
        window = new Frame("Dormerix");
        setPreferredSize(new Dimension(screenWidth, screenHeight));
        // Keeps focus-traversal keys such as Tab as ordinary key events instead of moving focus.
        setFocusTraversalKeysEnabled(false);
        addKeyListener(this);
        addFocusListener(this);
        window.add(this);
        window.setResizable(false);
        window.pack();
        window.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                exit();
            }
        });
        window.setVisible(true);
        requestFocus();
        // Created after the frame is packed and shown, since a buffer strategy needs a displayable
        // component.
        createBufferStrategy(2);
        BufferStrategy strategy = getBufferStrategy();
        long second = getTime();
        int frames = 0;
        resetTimer();
        while (running) {
            while (!events.isEmpty()) {
                // Taking from index 0 replays events in arrival order.
                InputEvent event = (InputEvent) events.remove(0);
                keyEvent(event.keyCode, event.pressed);
            }
            // A key handled above may have called exit; stop before drawing another frame.
            if (!running) {
                break;
            }
            if (focusLost) {
                focusLost = false;
                // closeScreen reaches only the top screen, and only while gameplay is active.
                if (GameplayWorld.active && MenuScreen.current() != null) {
                    MenuScreen.current().closeScreen();
                }
            }
            long now = getTime();
            // Real elapsed time since the previous frame, including the sleep and any stall, so a
            // long pause becomes one large step.
            int ms = (int) (now - lastFrame);
            lastFrame = now;
            step(ms);
            Graphics g = strategy.getDrawGraphics();
            // The whole off-screen frame is copied unscaled at 0,0, matching the canvas size set
            // above.
            g.drawImage(screen, 0, 0, null);
            g.dispose();
            strategy.show();
            frames++;
            // Frames are counted over windows of at least one second; fps holds the last window's
            // count.
            if (now - second >= 1000) {
                fps = frames;
                frames = 0;
                second = now;
            }
            try {
                // A fixed sleep rather than frame pacing caps the loop at roughly 1000/15 ≈ 66
                // frames a second.
                Thread.sleep(15);
            } catch (InterruptedException e) {
                return;
            }
        }
        window.dispose();
    }

    private static int keyCode(KeyEvent e) {
        // Checked on the typed character first so '*' and '#' work whichever physical key makes
        // them; their character codes are returned.
        if (e.getKeyChar() == '*' || e.getKeyChar() == '#') {
            return e.getKeyChar();
        }
        int vk = e.getKeyCode();
        if (vk >= KeyEvent.VK_0 && vk <= KeyEvent.VK_9) {
            // Digits from either key row become their character codes, e.g. VK_NUMPAD7 gives '7'
            // (55).
            return '0' + vk - KeyEvent.VK_0;
        }
        if (vk >= KeyEvent.VK_NUMPAD0 && vk <= KeyEvent.VK_NUMPAD9) {
            return '0' + vk - KeyEvent.VK_NUMPAD0;
        }
        switch (vk) {
        case KeyEvent.VK_ENTER:
        case KeyEvent.VK_SPACE:
            // Enter and Space stand in for '5' (code 53), which MenuScreen.onKey treats as
            // acknowledge on release.
            return '5';
        case KeyEvent.VK_UP:
            return -1;
        case KeyEvent.VK_DOWN:
            return -2;
        case KeyEvent.VK_LEFT:
            return -3;
        case KeyEvent.VK_RIGHT:
            return -4;
        case KeyEvent.VK_F1:
            return leftSoftKey;
        case KeyEvent.VK_F2:
            return rightSoftKey;
        default:
            // 0 means unmapped; keyPressed drops such keys.
            return 0;
        }
    }

    public void keyPressed(KeyEvent e) {
        int code = keyCode(e);
        Integer key = new Integer(e.getKeyCode());
        // Only the first press of a held key is queued, so auto-repeat doesn't resend it.
        if (code != 0 && !heldKeys.containsKey(key)) {
            // The mapped code is stored so the release reports the same code even if the typed
            // character changes, e.g. Shift let go before '*'.
            heldKeys.put(key, new Integer(code));
            events.addElement(new InputEvent(code, true));
        }
    }

    public void keyReleased(KeyEvent e) {
        // Keys never recorded here, because they were unmapped or cleared on focus loss, produce
        // no release event.
        Integer code = (Integer) heldKeys.remove(new Integer(e.getKeyCode()));
        if (code != null) {
            events.addElement(new InputEvent(code.intValue(), false));
        }
    }

    public void keyTyped(KeyEvent e) {
    }

    public void focusGained(FocusEvent e) {
    }

    public void focusLost(FocusEvent e) {
        // Forgets held keys so they can be pressed again after focus returns; screens never
        // receive a release for them.
        heldKeys.clear();
        focusLost = true;
    }
}
