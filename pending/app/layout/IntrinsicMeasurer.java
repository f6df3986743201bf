/*
 * Declares integer size queries over a CommunityFetchContinuation. The preferred height and width
 * queries need only that argument. The minimum height and width queries also take a Direction.
 */
package app.layout;

import metrics.CommunityFetchContinuation;
import metrics.Direction;

import org.jetbrains.annotations.NotNull;

public interface IntrinsicMeasurer {
    int getPreferredHeight(@NotNull CommunityFetchContinuation communityFetchContinuation);

    int getMinHeight(@NotNull CommunityFetchContinuation communityFetchContinuation, @NotNull Direction direction);

    int getMinWidth(@NotNull CommunityFetchContinuation communityFetchContinuation, @NotNull Direction direction);

    int getPreferredWidth(@NotNull CommunityFetchContinuation communityFetchContinuation);
}
