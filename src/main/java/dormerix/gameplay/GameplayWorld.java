/*
 * Runs one gameplay session. load fills an EntityGrid with obstacles placed at random along a
 * course running past x = 255500, creates five Jumpers and starts the first one walking. update
 * advances all jumpers, moves the view after the active one and ticks only the grid cells near the
 * view. draw renders the parallax backgrounds and nearby cells, then advanceStage draws the
 * jumpers on top and passes the turn on. layoutCamera must run before drawing, and load before
 * update; after the fifth jumper finishes, a short timer opens a results screen.
 */
package dormerix.gameplay;

import dormerix.app.Game;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Sprite;
import dormerix.menu.AlternateResultsScreen;
import dormerix.menu.ResultsScreen;
import dormerix.ui.MenuScreen;

public final class GameplayWorld {

  /**
   * Must be assigned before load runs, because load calls spawner.init.
   */
  public static Spawner spawner;
  private static dormerix.gameplay.EntityGrid entities = null;
  public static float cameraX = 0.0F;
  public static float cameraY = 0.0F;
  public static float cameraScale = 1.0F;
  public static boolean paused = false;
  /**
   * frameTime is the last step given to update, and totalTime is the sum of those steps since
   * load.
   */
  protected static int frameTime = 0;
  protected static int totalTime = 0;
  private static int tickCount = 0;
  private static dormerix.gameplay.Jumper[] players = null;
  private static int currentIndex = 0;
  /**
   * World position of the view's top-left corner, read by GameplayAssets during drawing. draw
   * temporarily overwrites these values for each parallax layer.
   */
  public static float scrollX;
  public static float scrollY;
  public static boolean active;
  /**
   * bonusTriggered, bonusTimer and bonusPhase form the end-of-round step: advanceStage arms them
   * once, and update counts the timer down and then opens the results screen.
   */
  private static boolean bonusTriggered;
  private static int bonusTimer;
  private static int bonusPhase;
  private static Sprite[] backgroundLayers;
  private static Sprite flashImage;
  private static float pendingOffset;

  /**
   * Fits an 800 by 480 virtual view into the screen at one uniform scale and centres it with
   * margins. On a 1280x720 screen, f = 1.6 and f1 = 1.5, so cameraScale = 1.5, cameraX = (1280 -
   * 1200) / 2 = 40 and cameraY = 0.
   */
  public static void layoutCamera() {
    dormerix.gameplay.Jumper.loadImages();
    if (Game.screenWidth >= Game.screenHeight) {
      float f = (float) Game.screenWidth / 800F;
      float f1 = (float) Game.screenHeight / 480F;
      if (f < f1) {
        cameraScale = f;
      } else {
        cameraScale = f1;
      }
      cameraX = ((float) Game.screenWidth - cameraScale * 800F) / 2.0F;
      cameraY = ((float) Game.screenHeight - cameraScale * 480F) / 2.0F;
      dormerix.gameplay.GameplayAssets.offsetX = cameraX;
      dormerix.gameplay.GameplayAssets.offsetY = cameraY;
    } else {
      // On a tall screen the axes swap: the 800 length is matched against the height, 480 against
      // the width, and the margins come from those values.
      float f2 = (float) Game.screenHeight / 800F;
      float f3 = (float) Game.screenWidth / 480F;
      if (f2 < f3) {
        cameraScale = f2;
      } else {
        cameraScale = f3;
      }
      cameraX = ((float) Game.screenHeight - cameraScale * 800F) / 2.0F;
      cameraY = ((float) Game.screenWidth - cameraScale * 480F) / 2.0F;
      dormerix.gameplay.GameplayAssets.offsetX = cameraX;
      dormerix.gameplay.GameplayAssets.offsetY = cameraY;
    }
  }

  public static void load() {
    backgroundLayers = new Sprite[4];
    backgroundLayers[0] = ImageLoader.loadSprite("/gameplay/sky_gradient.png");
    backgroundLayers[1] = ImageLoader.loadSprite("/gameplay/farground.png");
    backgroundLayers[2] = ImageLoader.loadSprite("/gameplay/ground.png");
    backgroundLayers[3] = ImageLoader.loadSprite("/gameplay/sky_stars.png");
    flashImage = ImageLoader.loadSprite("/gameplay/flash.png");
    dormerix.gameplay.GameplayAssets.loadAssets();
    spawner.init(512);
    entities = new dormerix.gameplay.EntityGrid();
    entities.initCells(500);
    // Each placement loop walks x from its start until x passes 255500, trying a fixed set of
    // heights at every step. A higher threshold on nextInt(100) makes a spawn at that height
    // rarer.
    float f = 2000F;
    do {
      if (dormerix.core.RandomUtil.nextInt(100) > 80) {
        spawnRocket(f, -2000F);
      }
      if (dormerix.core.RandomUtil.nextInt(100) > 70) {
        spawnRocket(f, -1500F);
      }
      if (dormerix.core.RandomUtil.nextInt(100) > 70) {
        spawnRocket(f, -1000F);
      }
      if (dormerix.core.RandomUtil.nextInt(100) > 70) {
        spawnRocket(f, -500F);
      }
      if (dormerix.core.RandomUtil.nextInt(100) > 60) {
        spawnRocket(f, 0.0F);
      }
      if (dormerix.core.RandomUtil.nextInt(100) > 75) {
        spawnRocket(f, 200F);
      }
      // The step size grows at 63875, 127750 and 191625, the quarter points of 255500, so objects
      // thin out farther along the course. Rockets, for example, step 1500, 1850, 2250 and then
      // 3000 units.
      if (f < 63875F) {
        f += 1500F;
      } else if (f < 127750F) {
        f += 1850F;
      } else if (f < 191625F) {
        f += 2250F;
      } else {
        f += 3000F;
      }
    } while (!(f > 255500F));
    f = 1700F;
    do {
      if (dormerix.core.RandomUtil.nextInt(100) > 75) {
        spawnPinwheel(f, -1300F);
      }
      if (dormerix.core.RandomUtil.nextInt(100) > 75) {
        spawnPinwheel(f, -900F);
      }
      if (dormerix.core.RandomUtil.nextInt(100) > 75) {
        spawnPinwheel(f, -500F);
      }
      if (dormerix.core.RandomUtil.nextInt(100) > 65) {
        spawnPinwheel(f, -200F);
      }
      if (dormerix.core.RandomUtil.nextInt(100) > 75) {
        spawnPinwheel(f, 100F);
      }
      if (f < 63875F) {
        f += 750F;
      } else if (f < 127750F) {
        f += 1000F;
      } else if (f < 191625F) {
        f += 1250F;
      } else {
        f += 1500F;
      }
    } while (!(f > 255500F));
    f = 1850F;
    do {
      if (dormerix.core.RandomUtil.nextInt(100) > 85) {
        spawnBall1(f, -1100F);
      }
      if (dormerix.core.RandomUtil.nextInt(100) > 85) {
        spawnBall2(f, -700F);
      }
      if (dormerix.core.RandomUtil.nextInt(100) > 85) {
        spawnBall1(f, -300F);
      }
      if (dormerix.core.RandomUtil.nextInt(100) > 85) {
        spawnBall2(f, -100F);
      }
      if (dormerix.core.RandomUtil.nextInt(100) > 90) {
        spawnBall1(f, 200F);
      }
      if (f < 63875F) {
        f += 500F;
      } else if (f < 127750F) {
        f += 660F;
      } else if (f < 191625F) {
        f += 840F;
      } else {
        f += 1000F;
      }
    } while (!(f > 255500F));
    // Trampolines sit on one fixed row. Unlike the other kinds, one is placed at every step, and
    // the gaps are a base amount plus nextInt(2000).
    float f1 = 448F - dormerix.gameplay.GameplayTuning.trampolineHeight / 2.0F;
    f = 2000F + dormerix.core.RandomUtil.nextInt(2000);
    do {
      spawnTrampoline(f, f1);
      if (dormerix.core.RandomUtil.nextInt(100) > 95) {
        spawnTrampoline(f + 300F, f1);
      }
      if (f < 63875F) {
        f += 1000F + dormerix.core.RandomUtil.nextInt(2000);
      } else if (f < 127750F) {
        f += 1300F + dormerix.core.RandomUtil.nextInt(2000);
      } else if (f < 191625F) {
        f += 1600F + dormerix.core.RandomUtil.nextInt(2000);
      } else {
        f += 1900F + dormerix.core.RandomUtil.nextInt(2000);
      }
    } while (!(f > 255500F));
    totalTime = 0;
    active = true;
    // All five jumpers are created and reset before the first one starts walking. The others wait
    // until advanceStage calls startWalk on them.
    players = new dormerix.gameplay.Jumper[5];
    for (int j = 0; j < 5; j++) {
      players[j] = new dormerix.gameplay.Jumper();
      players[j].init(j);
    }

    for (int k = 0; k < 5; k++) {
      players[k].reset();
    }

    currentIndex = 0;
    players[currentIndex].startWalk();
    paused = false;
    tickCount = 0;
    Game.resetTimer();
    bonusTriggered = false;
    bonusTimer = 0;
    bonusPhase = 0;
    Game.resetTimer();
    Game.beginGameplay();
  }

  /**
   * Each spawn helper copies size and radius from GameplayTuning, truncates position and size to
   * int, calls onSpawn and inserts the object into the grid. Kinds 1 to 5 are set here for ball1,
   * ball2, rocket, pinwheel and trampoline. The 512 passed to insertEntity is the same value
   * update and draw divide scrollX by to pick cells.
   */
  private static void spawnBall1(float f, float f1) {
    dormerix.gameplay.Obstacle obstacle = new dormerix.gameplay.Obstacle();
    obstacle.kind = 1;
    obstacle.width = (int) dormerix.gameplay.GameplayTuning.ball1Width;
    obstacle.height = (int) dormerix.gameplay.GameplayTuning.ball1Height;
    obstacle.x = (int) f;
    obstacle.y = (int) f1;
    obstacle.radius = dormerix.gameplay.GameplayTuning.ball1Radius;
    obstacle.onSpawn();
    entities.insertEntity(obstacle, 512);
  }

  private static void spawnBall2(float f, float f1) {
    dormerix.gameplay.Obstacle obstacle = new dormerix.gameplay.Obstacle();
    obstacle.kind = 2;
    obstacle.width = (int) dormerix.gameplay.GameplayTuning.ball2Width;
    obstacle.height = (int) dormerix.gameplay.GameplayTuning.ball2Height;
    obstacle.x = (int) f;
    obstacle.y = (int) f1;
    obstacle.radius = dormerix.gameplay.GameplayTuning.ball2Radius;
    obstacle.onSpawn();
    entities.insertEntity(obstacle, 512);
  }

  private static void spawnRocket(float f, float f1) {
    dormerix.gameplay.Obstacle obstacle = new dormerix.gameplay.Obstacle();
    obstacle.kind = 3;
    obstacle.width = (int) dormerix.gameplay.GameplayTuning.rocketWidth;
    obstacle.height = (int) dormerix.gameplay.GameplayTuning.rocketHeight;
    obstacle.x = (int) f;
    obstacle.y = (int) f1;
    obstacle.radius = dormerix.gameplay.GameplayTuning.rocketRadius;
    obstacle.onSpawn();
    entities.insertEntity(obstacle, 512);
  }

  private static void spawnPinwheel(float f, float f1) {
    dormerix.gameplay.Obstacle obstacle = new dormerix.gameplay.Obstacle();
    obstacle.kind = 4;
    obstacle.width = (int) dormerix.gameplay.GameplayTuning.pinwheelWidth;
    obstacle.height = (int) dormerix.gameplay.GameplayTuning.pinwheelHeight;
    obstacle.x = (int) f;
    obstacle.y = (int) f1;
    obstacle.radius = dormerix.gameplay.GameplayTuning.pinwheelRadius;
    obstacle.onSpawn();
    entities.insertEntity(obstacle, 512);
  }

  private static void spawnTrampoline(float f, float f1) {
    dormerix.gameplay.Trampoline trampoline = new dormerix.gameplay.Trampoline();
    trampoline.kind = 5;
    trampoline.width = (int) dormerix.gameplay.GameplayTuning.trampolineWidth;
    trampoline.height = (int) dormerix.gameplay.GameplayTuning.trampolineHeight;
    trampoline.x = (int) f;
    trampoline.y = (int) f1;
    trampoline.radius = dormerix.gameplay.GameplayTuning.trampolineRadius;
    trampoline.onSpawn();
    entities.insertEntity(trampoline, 512);
  }

  /**
   * Does nothing while inactive or paused, so totalTime stops growing during a pause. The step i
   * is passed unchanged to every jumper and to the grid.
   */
  public static void update(int i) {
    if (!active) {
      return;
    }
    if (paused) {
      return;
    }
    frameTime = i;
    totalTime += frameTime;
    int j = i;
    tickCount++;
    for (int k = 0; k < 5; k++) {
      players[k].update(j);
    }

    // Follow the active jumper once it has been launched
    if (players[currentIndex].getState() >= 5 && players[currentIndex].launched > 0) {
      // Keeps the active jumper 230 units from the left of the 800-wide view. Before launch, the
      // view stays at the course start.
      scrollX = players[currentIndex].posX - 230F;
    } else {
      scrollX = 0.0F;
    }
    // Puts the jumper 240 units below the view's top, the middle of the 480 height. The clamp at 0
    // means the view never scrolls below its starting height.
    scrollY = players[currentIndex].posY - 240F;
    if (scrollY > 0.0F) {
      scrollY = 0.0F;
    }
    if (entities != null) {
      int l = (int) (scrollX + 0.5F);
      // Ticks from one cell left of the view's cell. For example, scrollX 3000 gives 3000 / 512 =
      // 5, so 4 and 7 are passed; near the start the first index is clamped to 0.
      int i1 = l / 512 - 1;
      int j1 = 0;
      if (i1 < j1) {
        i1 = j1;
      }
      entities.tickCells(j, i1, i1 + 3);
    }
    // bonusPhase -1 is set only by advanceStage after the last jumper. Once 500 units of frame
    // time have passed, the menu is cleared and a results screen chosen by Renderer.rotated is
    // shown.
    if (active && bonusTriggered && bonusTimer > 0) {
      bonusTimer -= j;
      if (bonusTimer <= 0) {
        bonusTimer = 0;
        if (bonusPhase < 0) {
          MenuScreen.show(null);
          if (!dormerix.graphics.Renderer.rotated) {
            MenuScreen.show(new ResultsScreen());
          } else {
            MenuScreen.show(new AlternateResultsScreen());
          }
        }
      }
    }
  }

  /**
   * Helpers read scrollX and scrollY directly. draw therefore saves the real values, replaces them
   * with scaled copies for each background layer, and restores them before drawing the ground and
   * entities. Layers are drawn back to front.
   */
  public static void draw() {
    if (!active) {
      return;
    }
    dormerix.graphics.Renderer.fillScreen(8947967);
    float f = scrollX;
    float f2 = scrollY;
    // Parallax: farther layers scroll more slowly
    scrollX = f * 0.05F;
    scrollY = f2 * 0.4F;
    // Tiles are 512 units wide; they start at the scroll's whole tile and shift left by the
    // remainder. Five tiles, from -1 to 3, are drawn. With a layer scroll of 700, i = 1 and f6 =
    // -188, so the tiles begin at -700 and the last one begins at 1348.
    int i = (int) (scrollX / 512F);
    float f6 = (float) i * 512F - scrollX;
    float f10 = 70F - scrollY;
    for (int j2 = -1; j2 <= 3; j2++) {
      dormerix.graphics.Renderer.drawQuad(backgroundLayers[1], cameraX + (f6 + 512F * (float) j2) * cameraScale, cameraY + f10 * cameraScale, 0.0F, 0.0F, cameraY + (f10 + 512F) * cameraScale, 1.0F, 1.0F);
    }

    // The middle layers move at 0.2 and 0.45 of the camera's speed. That places them between the
    // far layer, at 0.05 horizontally, and the ground, which moves at full speed.
    scrollX = f * 0.2F;
    scrollY = f2 * 0.2F;
    dormerix.gameplay.MovingSprite.scrollOffset = 0.0F;
    // Each spawner layer is drawn ten times, with MovingSprite.scrollOffset shifted by 5600 each
    // time, so one layer's sprites repeat over 56000 units. The offset is reset before the next
    // layer.
    for (int k2 = 0; k2 < 10; k2++) {
      spawner.drawLayer(0, 0, 0, 20);
      dormerix.gameplay.MovingSprite.scrollOffset += 5600F;
    }

    scrollX = f * 0.45F;
    scrollY = f2 * 0.45F;
    dormerix.gameplay.MovingSprite.scrollOffset = 0.0F;
    for (int l2 = 0; l2 < 10; l2++) {
      spawner.drawLayer(1, 1, 0, 20);
      dormerix.gameplay.MovingSprite.scrollOffset += 5600F;
    }

    scrollX = f;
    scrollY = f2;
    int j = (int) (scrollX / 512F);
    float f7 = (float) j * 512F - scrollX;
    float f11 = 70F - scrollY;
    for (int i3 = -1; i3 <= 3; i3++) {
      dormerix.graphics.Renderer.drawQuad(backgroundLayers[2], cameraX + (f7 + 512F * (float) i3) * cameraScale, cameraY + f11 * cameraScale, 0.0F, 0.0F, cameraY + (f11 + 512F) * cameraScale, 1.0F, 1.0F);
    }

    dormerix.gameplay.Jumper.drawCannon();
    if (entities != null) {
      int k = (int) (scrollX + 0.5F);
      // Drawing starts two cells left of the view's cell, which reaches one cell further left than
      // the range update ticks.
      int l = k / 512 - 2;
      int i1 = 0;
      if (l < i1) {
        l = i1;
      }
      entities.drawCells(l, l + 4);
    }
  }

  /**
   * Draws the jumpers from index 4 down to 0, so lower indexes appear on top. It then checks
   * whether the active jumper has been in state 10 or 11 for a state time of at least 2000.
   */
  public static void advanceStage() {
    if (!active) {
      return;
    }
    for (int i = 4; i >= 0; i--) {
      players[i].draw();
    }

    if ((players[currentIndex].getState() == 10 || players[currentIndex].getState() == 11) && players[currentIndex].getStateTime() >= 2000) {
      // Jumpers 0 to 3 pass the turn on: the view jumps back to the course start and its top is
      // placed 400 units above the next jumper.
      if (currentIndex < 4) {
        currentIndex++;
        players[currentIndex].startWalk();
        scrollX = 0.0F;
        scrollY = players[currentIndex].posY - 400F;
        return;
      }
      // After the last jumper, the end step is armed only once. Later calls see bonusTriggered and
      // leave the running timer alone.
      if (!bonusTriggered) {
        bonusTriggered = true;
        bonusTimer = 500;
        bonusPhase = -1;
      }
    }
  }

  public static dormerix.gameplay.Jumper getCurrentPlayer() {
    return players[currentIndex];
  }

  /**
   * i must be 0 to 4, and players stays null until load runs.
   */
  public static dormerix.gameplay.Jumper getPlayer(int i) {
    return players[i];
  }

  static {
    scrollX = 0.0F;
    scrollY = 0.0F;
    active = false;
    bonusTriggered = false;
    bonusTimer = 0;
    bonusPhase = 0;
    backgroundLayers = null;
    flashImage = null;
    pendingOffset = 0.0F;
  }
}
