/*
 * Contract for a playback component that releases resources in onDestroy. It maps a PaintState
 * with a key code or an action string to a nullable code or a code-and-flag pair.
 */
package media.player;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.paint2.PaintState;

public interface PlaybackHandler {

    void onDestroy();

    @Nullable
    Integer findCode(@NotNull PaintState entity, int keyCode);

    @Nullable
    Pair<Integer, Boolean> findFlag(@NotNull PaintState entity, @NotNull String action);
}
