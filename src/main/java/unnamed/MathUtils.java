/*
 * Rounds half up to the nearest int: 2.5 gives 3 and -2.5 gives -2.
 */
package unnamed;

public final class MathUtils {
    public static int roundToInt(float value) {
        return Math.round(value);
    }
}
