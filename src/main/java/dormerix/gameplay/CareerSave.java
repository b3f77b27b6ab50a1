/*
 * Keeps the player's career progress in static fields and stores it as one binary record named
 * UserCareer. loadCareer first resets every field to its default, then overwrites the fields from
 * the record in a fixed order. saveCareer writes the same fields in the same order, so any change
 * to one method must be mirrored in the other. saveCareer does nothing until loadCareer has run
 * once, so an early save cannot replace stored progress with defaults.
 */
package dormerix.gameplay;

import dormerix.system.SaveRecord;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class CareerSave {

  static int careerLevel;
  private static int[] ballCounts;
  public static int totalCoins;
  public static int highScore;
  private static int[] unlockCounters;
  private static boolean loaded;
  private static boolean musicEnabled;
  private static boolean[] unlockedItems;
  private static int selectedItem;
  public static int[] hintsShown;
  private static int retryCount;
  private static boolean tutorialDone;

  /**
   * Establishes the defaults that loadCareer falls back on. It also allocates the arrays that
   * loadCareer later fills in place.
   */
  public static void resetCareer() {
    careerLevel = 0;
    ballCounts = new int[100];
    for (int i = 0; i < 100; i++) {
      ballCounts[i] = 0;
    }

    totalCoins = 0;
    highScore = 0;
    unlockCounters = new int[10];
    for (int j = 0; j < 10; j++) {
      unlockCounters[j] = 0;
    }

    // Item 0 starts unlocked and selected; the other two items start locked.
    unlockedItems = new boolean[3];
    unlockedItems[0] = true;
    unlockedItems[1] = false;
    unlockedItems[2] = false;
    selectedItem = 0;
    hintsShown = new int[3];
    hintsShown[0] = 0;
    hintsShown[1] = 0;
    hintsShown[2] = 0;
    musicEnabled = true;
    retryCount = 0;
  }

  /**
   * A missing record or an empty stream leaves the defaults from resetCareer. Any exception while
   * reading, such as a record shorter than the expected layout, also resets to defaults.
   */
  public static void loadCareer() {
    resetCareer();
    loaded = true;
    SaveRecord record = SaveRecord.openForRead("UserCareer");
    if (record == null) {
      return;
    }
    try {
      DataInputStream datainputstream = record.getInputStream();
      // The layout is 118 ints of 4 bytes and 5 booleans of 1 byte, 477 bytes in all. It must be
      // read in exactly the order saveCareer writes it.
      if (datainputstream != null && datainputstream.available() > 0) {
        careerLevel = datainputstream.readInt();
        ballCounts = new int[100];
        for (int i = 0; i < 100; i++) {
          ballCounts[i] = datainputstream.readInt();
        }

        totalCoins = datainputstream.readInt();
        highScore = datainputstream.readInt();
        for (int j = 0; j < 10; j++) {
          // unlockCounters, unlockedItems and hintsShown are written in place, which relies on
          // resetCareer having just allocated them at their fixed sizes.
          unlockCounters[j] = datainputstream.readInt();
        }

        musicEnabled = datainputstream.readBoolean();
        retryCount = datainputstream.readInt();
        tutorialDone = datainputstream.readBoolean();
        for (int k = 0; k < 3; k++) {
          unlockedItems[k] = datainputstream.readBoolean();
        }

        selectedItem = datainputstream.readInt();
        hintsShown[0] = datainputstream.readInt();
        hintsShown[1] = datainputstream.readInt();
        hintsShown[2] = datainputstream.readInt();
      }
      record.close();
    } catch (Exception exception) {
      resetCareer();
    }
  }

  public static void saveCareer() {
    // Saving before a load would write default values over the stored career.
    if (!loaded) {
      return;
    }
    if (ballCounts == null) {
      return;
    }
    SaveRecord record = SaveRecord.openForWrite("UserCareer");
    if (record == null) {
      return;
    }
    try {
      DataOutputStream dataoutputstream = record.getOutputStream();
      dataoutputstream.writeInt(careerLevel);
      for (int i = 0; i < 100; i++) {
        dataoutputstream.writeInt(ballCounts[i]);
      }

      dataoutputstream.writeInt(totalCoins);
      dataoutputstream.writeInt(highScore);
      for (int j = 0; j < 10; j++) {
        dataoutputstream.writeInt(unlockCounters[j]);
      }

      dataoutputstream.writeBoolean(musicEnabled);
      dataoutputstream.writeInt(retryCount);
      dataoutputstream.writeBoolean(tutorialDone);
      for (int k = 0; k < 3; k++) {
        dataoutputstream.writeBoolean(unlockedItems[k]);
      }

      dataoutputstream.writeInt(selectedItem);
      dataoutputstream.writeInt(hintsShown[0]);
      dataoutputstream.writeInt(hintsShown[1]);
      dataoutputstream.writeInt(hintsShown[2]);
      record.close();
    } catch (IOException ioexception) {
      return;
    }
  }

  static {
    careerLevel = 0;
    ballCounts = new int[100];
    totalCoins = 0;
    loaded = false;
    musicEnabled = true;
    unlockedItems = new boolean[3];
    selectedItem = 0;
    hintsShown = new int[3];
  }
}
