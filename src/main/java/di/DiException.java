/*
 * Unchecked exception carrying a message and, optionally, the exception that caused it.
 */
package di;

public final class DiException extends RuntimeException {
    public DiException(String s) {
        super(s);
    }

    public DiException(String s, Exception e) {
        super(s, e);
    }
}
