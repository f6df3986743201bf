/*
 * Stateless singleton Task marker for an opening parenthesis, shared through OPEN; toString yields
 * "(".
 */
package app.token;

import org.jetbrains.annotations.NotNull;

public final class OpenParenToken implements Task {
    @NotNull
    public static final OpenParenToken OPEN = new OpenParenToken();

    @Override
    @NotNull
    public final String toString() {
        return "(";
    }
}
