/*
 * Selecting a level only records its number as CareerSave's career level.
 */
package dormerix.gameplay;

public final class Levels {

    public static void select(int n) {
        CareerSave.careerLevel = n;
    }
}
