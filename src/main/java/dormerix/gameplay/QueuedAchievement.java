/*
 * Holds only the id of an achievement waiting to be shown.
 */
package dormerix.gameplay;

public final class QueuedAchievement {
    public int achievementId;
}
