package kdw.common.math;

import java.security.SecureRandom;

/**
 * Random values within a range. Both bounds are included, and min must not be greater than max.
 */
public class RandomUtils {

    private static final SecureRandom random = new SecureRandom();

    /**
     * Returns a random int from min to max, both included.
     */
    public static int getInteger(int min, int max) {
        return (int) getLong(min, max);
    }

    /**
     * Returns a random long from min to max, both included. The whole range of long is allowed.
     */
    public static long getLong(long min, long max) {
        if (max == Long.MAX_VALUE) {
            if (min == Long.MIN_VALUE) {
                return random.nextLong();
            }
            // shifted down by one so that the exclusive bound does not overflow
            return random.nextLong(min - 1, max) + 1;
        }
        return random.nextLong(min, max + 1);
    }

    /**
     * Returns a random float from min to max. The range is computed in double, so it cannot
     * overflow.
     */
    public static float getFloat(float min, float max) {
        return (float) getDouble(min, max);
    }

    /**
     * Returns a random double from min to max. The value is weighted between the two bounds, so
     * that ranges wider than Double.MAX_VALUE do not overflow.
     */
    public static double getDouble(double min, double max) {
        double weight = random.nextDouble();
        double value = min * (1 - weight) + max * weight;
        return Math.min(max, Math.max(min, value));
    }
}
