/*
 * Stateless singleton Task marker shared through OPERAND, with no behaviour of its own.
 */
package app.token;

import org.jetbrains.annotations.NotNull;

public final class OperandToken implements Task {
    @NotNull
    public static final OperandToken OPERAND = new OperandToken();
}
