/*
 * Stateless singleton Task marker for a closing parenthesis, shared through CLOSE; toString yields
 * ")".
 */
package app.token;

import org.jetbrains.annotations.NotNull;

public final class CloseParenToken implements Task {
    @NotNull
    public static final CloseParenToken CLOSE = new CloseParenToken();

    @Override
    @NotNull
    public final String toString() {
        return ")";
    }
}
