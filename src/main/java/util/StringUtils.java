/*
 * Joins its arguments in order with no separator. No arguments give "", and a null part appends
 * the text "null".
 */
package util;

/** String joining for the model classes. */
public final class StringUtils {
    private StringUtils() {
    }

    /** The parts one after another, e.g. concat(";", "12") gives ";12". */
    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
