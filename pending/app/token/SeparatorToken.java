/*
 * Stateless singleton Task marker shared through SEPARATOR, with no behaviour of its own.
 */
package app.token;

import org.jetbrains.annotations.NotNull;

public final class SeparatorToken implements Task {
    @NotNull
    public static final SeparatorToken SEPARATOR = new SeparatorToken();
}
