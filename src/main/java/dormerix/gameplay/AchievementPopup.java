/*
 * Shows one achievement banner at a time and queues the rest. showAchievement starts a popup at
 * once when none is running, or otherwise appends the id to a Vector. drawPopup is called each
 * frame: it draws the banner and, once the banner's time is up, takes the next queued id and
 * restarts the timer. popupStartTime doubles as the busy flag, with 0 meaning idle. resetPopup
 * must run before any drawing so that popupImage is loaded.
 */
package dormerix.gameplay;

import dormerix.app.Game;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Renderer;
import dormerix.graphics.Sprite;
import dormerix.system.Resources;

import java.util.Vector;

public final class AchievementPopup {

  /**
   * Ids waiting behind the current popup, in arrival order; elementAt(0) is always the oldest.
   */
  private static Vector achievementQueue;
  private static long popupStartTime;
  private static float popupY;
  private static Sprite popupImage;
  private static String popupText;

  public static void resetPopup() {
    popupStartTime = 0;
    popupImage = ImageLoader.loadSprite("/menu/achievement_popup.png");
    if (Game.screenWidth > Game.screenHeight) {
      popupY = 130.0F;
    } else {
      popupY = 680.0F;
    }
  }

  public static void drawPopup() {
    if (popupStartTime > 0L) {
      long l = Game.getTime() - popupStartTime;
      // After 2000 ms the popup ends. A queued id starts immediately with a fresh start time, so
      // queued popups run back to back with no idle gap.
      if (l > 2000L) {
        if (achievementQueue.size() > 0) {
          int j = ((QueuedAchievement) achievementQueue.elementAt(0)).achievementId;
          achievementQueue.removeElementAt(0);
          startPopup(j);
        } else {
          popupStartTime = 0L;
        }
        return;
      }
      // Fade factor over the popup's lifetime
      float f = 0.0F;
      if (l <= 300L) {
        f = (float) l / 300F;
      } else if (l <= 2500L) {
        f = 1.0F;
      } else if (l <= 2800L) {
        f = 1.0F - (float) (l - 2500L) / 300F;
      } else if (l <= 3000L) {
        f = 0.0F;
      }
      // Only an f of exactly 1 draws, so the banner shows from 301 to 2000 ms after its start.
      // Wide screens place it at (width/2, height) and tall screens at (0, height/2).
      if (f == 1.0F) {
        if (Game.screenWidth > Game.screenHeight) {
          Renderer.drawImage(popupImage, Game.screenWidth / 2, Game.screenHeight, 33);
          Game.font.drawString(popupText, Game.screenWidth / 2, Game.screenHeight - popupImage.getHeight() / 2, 3);
        } else {
          Renderer.drawImage(popupImage, 0, Game.screenHeight / 2, 6);
          Game.font.drawString(popupText, popupImage.getWidth() / 2, Game.screenHeight / 2, 3);
        }
      }
    }
  }

  public static void showAchievement(int i) {
    if (popupStartTime > 0L) {
      QueuedAchievement queuedAchievement = new QueuedAchievement();
      queuedAchievement.achievementId = i;
      achievementQueue.addElement(queuedAchievement);
    } else {
      startPopup(i);
    }
  }

  private static void startPopup(int i) {
    popupStartTime = Game.getTime();
    // Ids of 100 or more keep the previous popupText. Otherwise the key is TID_ACHI_NAME_ followed
    // by the id, so id 7 looks up TID_ACHI_NAME_7.
    if (i < 100) {
      popupText = Game.localization.get(Resources.strings, (new StringBuffer()).append("TID_ACHI_NAME_").append(i).toString());
    }
  }

  static {
    achievementQueue = new Vector();
    popupStartTime = 0L;
    popupImage = null;
    popupText = "";
  }
}
