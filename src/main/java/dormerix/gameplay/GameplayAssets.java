/*
 * Loads the gameplay item art and draws world objects on screen. Every draw converts world
 * coordinates the same way: subtract GameplayWorld.scrollX and scrollY, multiply by
 * GameplayWorld.cameraScale, then add offsetX and offsetY. drawSprite also adds
 * MovingSprite.scrollOffset, and it reads the world scroll at the moment of the call. Callers can
 * therefore change those statics between calls to draw parallax layers and repeated copies.
 * loadAssets must run before the frame arrays are used.
 */
package dormerix.gameplay;

import dormerix.app.Game;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Sprite;

public final class GameplayAssets {

  /**
   * Screen-space margin added after scaling. It stays 0 until GameplayWorld.layoutCamera copies
   * cameraX and cameraY into offsetX and offsetY.
   */
  public static float offsetX = 0.0F;
  public static float offsetY = 0.0F;
  public static Sprite[] ball1Frames;
  public static Sprite[] ball2Frames;
  public static Sprite[] rocketFrames;
  public static Sprite[] pinwheelFrames;
  public static Sprite[] trampolineFrames;

  /**
   * Each animation loads from numbered files that start at 1, so index 0 comes from name_1.png,
   * for example /gameplay/Items/ball1_1.png. Trampolines have 4 frames and the other items have 8.
   */
  public static void loadAssets() {
    ImageLoader.loadShared("/gameplay/marker.png");
    ImageLoader.loadShared("/gameplay/black.png");
    ImageLoader.loadShared("/gameplay/red.png");
    ball1Frames = new Sprite[8];
    for (int i = 0; i < 8; i++) {
      ball1Frames[i] = ImageLoader.loadSprite((new StringBuffer()).append("/gameplay/Items/ball1_").append(i + 1).append(".png").toString());
    }

    ball2Frames = new Sprite[8];
    for (int j = 0; j < 8; j++) {
      ball2Frames[j] = ImageLoader.loadSprite((new StringBuffer()).append("/gameplay/Items/ball2_").append(j + 1).append(".png").toString());
    }

    rocketFrames = new Sprite[8];
    for (int k = 0; k < 8; k++) {
      rocketFrames[k] = ImageLoader.loadSprite((new StringBuffer()).append("/gameplay/Items/rocket_").append(k + 1).append(".png").toString());
    }

    pinwheelFrames = new Sprite[8];
    for (int l = 0; l < 8; l++) {
      pinwheelFrames[l] = ImageLoader.loadSprite((new StringBuffer()).append("/gameplay/Items/pinwheel_").append(l + 1).append(".png").toString());
    }

    trampolineFrames = new Sprite[4];
    for (int i1 = 0; i1 < 4; i1++) {
      trampolineFrames[i1] = ImageLoader.loadSprite((new StringBuffer()).append("/gameplay/Items/trampoline_").append(i1 + 1).append(".png").toString());
    }

  }

  /**
   * The quad's top-left corner is 48 world units left of and above the jumper position, and its
   * bottom edge is 48 units below it; the quad is rotated by jumper.angle. With scale 1.5, offsetY
   * 0, posY 300 and scrollY 100, the top is (200 - 48) * 1.5 = 228 and the bottom is (200 + 48) *
   * 1.5 = 372.
   */
  public static void drawPlayerMarker(dormerix.gameplay.Jumper jumper, Sprite texture) {
    float f = jumper.posX - dormerix.gameplay.GameplayWorld.scrollX;
    float f1 = jumper.posY - dormerix.gameplay.GameplayWorld.scrollY;
    dormerix.graphics.Renderer.drawRotatedQuad(texture, offsetX + (f - 48F) * dormerix.gameplay.GameplayWorld.cameraScale, offsetY + (f1 - 48F) * dormerix.gameplay.GameplayWorld.cameraScale, 0.0F, 0.0F, offsetY + (f1 + 48F) * dormerix.gameplay.GameplayWorld.cameraScale, 1.0F, 1.0F, jumper.angle);
  }

  public static void drawSprite(dormerix.gameplay.MovingSprite movingSprite) {
    // Only the first Sprite is ever drawn. Animation comes from picking a cell of that sprite
    // through texture coordinates.
    Sprite texture = movingSprite.frames[0];
    if (texture == null) {
      return;
    }
    float f = GameplayWorld.cameraScale;
    float f1 = movingSprite.x + dormerix.gameplay.MovingSprite.scrollOffset - dormerix.gameplay.GameplayWorld.scrollX;
    float f2 = movingSprite.y - dormerix.gameplay.GameplayWorld.scrollY;
    // Skip sprites that lie completely off screen
    float f3 = offsetX + f1 * f;
    // Each of the four edges is tested against the screen. For example, with scale 1, offset 0 and
    // an 800-wide screen, a left edge at 850 fails this first test and nothing is drawn.
    if (f3 > (float) Game.screenWidth) {
      return;
    }
    float f4 = offsetX + (f1 + (float) movingSprite.width) * f;
    if (f4 < 0.0F) {
      return;
    }
    float f5 = offsetY + f2 * f;
    if (f5 > (float) Game.screenHeight) {
      return;
    }
    float f6 = offsetY + (f2 + (float) movingSprite.height) * f;
    if (f6 < 0.0F) {
      return;
    }
    // Single-frame sprites use the whole texture. Flip 1 reverses u (horizontal mirror), 2
    // reverses v (vertical mirror), 3 reverses both, and any other value draws unflipped.
    if (movingSprite.frameCount <= 1) {
      if (movingSprite.flip == 1) {
        dormerix.graphics.Renderer.drawQuad(texture, offsetX + f1 * f, offsetY + f2 * f, 1.0F, 0.0F, offsetY + (f2 + (float) movingSprite.height) * f, 0.0F, 1.0F);
      } else if (movingSprite.flip == 2) {
        dormerix.graphics.Renderer.drawQuad(texture, offsetX + f1 * f, offsetY + f2 * f, 0.0F, 1.0F, offsetY + (f2 + (float) movingSprite.height) * f, 1.0F, 0.0F);
      } else if (movingSprite.flip == 3) {
        dormerix.graphics.Renderer.drawQuad(texture, offsetX + f1 * f, offsetY + f2 * f, 1.0F, 1.0F, offsetY + (f2 + (float) movingSprite.height) * dormerix.gameplay.GameplayWorld.cameraScale, 0.0F, 0.0F);
      } else {
        dormerix.graphics.Renderer.drawQuad(texture, offsetX + f1 * f, offsetY + f2 * f, 0.0F, 0.0F, offsetY + (f2 + (float) movingSprite.height) * f, 1.0F, 1.0F);
      }
    } else {
      // Texture coordinates of the current animation frame
      float f7 = 0.0F;
      float f8 = 0.0F;
      float f9 = 1.0F;
      float f10 = 1.0F;
      if (movingSprite.frameCount > 1) {
        int i = movingSprite.frameIndex;
        // Frames are laid out row by row. With 4 columns and 2 rows, frame 5 sits at column 1, row
        // 1, which gives u from 0.25 to 0.5 and v from 0.5 to 1.0.
        int j = i % movingSprite.columns;
        int k = i / movingSprite.columns;
        f7 = (float) j / (float) movingSprite.columns;
        f8 = (float) k / (float) movingSprite.rows;
        f9 = f7 + 1.0F / (float) movingSprite.columns;
        f10 = f8 + 1.0F / (float) movingSprite.rows;
      }
      // Flipping swaps the selected cell's own u or v bounds, so the mirror stays inside that
      // frame and does not span the whole sheet.
      if (movingSprite.flip == 1) {
        dormerix.graphics.Renderer.drawQuad(texture, offsetX + f1 * f, offsetY + f2 * f, f9, f8, offsetY + (f2 + (float) movingSprite.height) * f, f7, f10);
      } else if (movingSprite.flip == 2) {
        dormerix.graphics.Renderer.drawQuad(texture, offsetX + f1 * f, offsetY + f2 * f, f7, f10, offsetY + (f2 + (float) movingSprite.height) * f, f9, f8);
      } else if (movingSprite.flip == 3) {
        dormerix.graphics.Renderer.drawQuad(texture, offsetX + f1 * f, offsetY + f2 * f, f9, f10, offsetY + (f2 + (float) movingSprite.height) * f, f7, f8);
      } else {
        dormerix.graphics.Renderer.drawQuad(texture, offsetX + f1 * f, offsetY + f2 * f, f7, f8, offsetY + (f2 + (float) movingSprite.height) * f, f9, f10);
      }
    }
  }
}
