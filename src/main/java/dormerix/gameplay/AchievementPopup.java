package dormerix.gameplay;

import dormerix.core.Application;
import dormerix.core.TextRenderer;
import dormerix.graphics.Renderer;
import dormerix.graphics.Texture;
import dormerix.system.SystemConfig;

import java.util.Vector;

public final class AchievementPopup {

  private static Vector achievementQueue;
  private static long popupStartTime;
  private static float popupY;
  private static Texture popupImage;
  private static String popupText;

  public static void resetPopup() {
    popupStartTime = 0;
    popupImage = dormerix.graphics.TextureLoader.loadImage("/menu/achievement_popup.png");
    if (Application.screenWidth > Application.screenHeight) {
      popupY = 130.0F;
    } else {
      popupY = 680.0F;
    }
  }

  public static void drawPopup() {
    if (popupStartTime > 0L) {
      long l = Application.getTime() - popupStartTime;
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
      if (f == 1.0F) {
        if (Application.screenWidth > Application.screenHeight) {
          Renderer.drawImage(popupImage, Application.screenWidth / 2, Application.screenHeight, 33);
          TextRenderer.drawStyledText(popupText, Application.screenWidth / 2, Application.screenHeight - popupImage.getHeight() / 2, 3, 0);
        } else {
          Renderer.drawImage(popupImage, 0, Application.screenHeight / 2, 6);
          TextRenderer.drawText(popupText, popupImage.getWidth() / 2, Application.screenHeight / 2, 3);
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
    popupStartTime = Application.getTime();
    if (i < 100) {
      popupText = Application.localization.getText(SystemConfig.language, (new StringBuffer()).append("TID_ACHI_NAME_").append(i).toString());
    }
  }

  static {
    achievementQueue = new Vector();
    popupStartTime = 0L;
    popupImage = null;
    popupText = new String();
  }
}
