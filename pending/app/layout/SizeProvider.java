/*
 * Exposes a float width and height, plus minimum width and height measured for a given Direction.
 */
package app.layout;

import metrics.Direction;

import org.jetbrains.annotations.NotNull;

public interface SizeProvider {
    float getHeight();

    float measureMinHeight(@NotNull Direction direction);

    float measureMinWidth(@NotNull Direction direction);

    float getWidth();
}
