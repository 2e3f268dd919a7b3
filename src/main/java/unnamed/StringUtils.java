/*
 * Null and zero-length strings count as empty; a string of spaces does not.
 */
package unnamed;

public final class StringUtils {
    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
