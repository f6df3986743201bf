/*
 * Stateless singleton Task marker shared through VALUE, with no behaviour of its own.
 */
package app.token;

import org.jetbrains.annotations.NotNull;

public final class ValueToken implements Task {
    @NotNull
    public static final ValueToken VALUE = new ValueToken();
}
