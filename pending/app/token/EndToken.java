/*
 * Stateless singleton Task marker shared through END, with no behaviour of its own.
 */
package app.token;

import org.jetbrains.annotations.NotNull;

public final class EndToken implements Task {
    @NotNull
    public static final EndToken END = new EndToken();
}
