/*
 * Reads the line.separator system property once, at class initialization.
 */
package app.text;

public final class LineSeparator {
    public static final String lineSeparator;

    static {
        String property = System.getProperty("line.separator");
        lineSeparator = property;
    }
}
