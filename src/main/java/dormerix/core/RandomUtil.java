/*
 * Hands out random ints from 0 to n − 1 from one shared Random.
 */
package dormerix.core;

import java.util.Random;

public final class RandomUtil {
    private static Random random = new Random();

    public static int nextInt(int n) {
        return random.nextInt(n);
    }
}
