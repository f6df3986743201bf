/*
 * Process-wide static holders: an optional statistics listener and a map from name to performance
 * data.
 */
package app.perf;

import android.util.ArrayMap;

import stats.StatisticsConfig;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PerfStore {

    @Nullable
    public static StatisticsConfig perfListener;

    @NotNull
    public static final ArrayMap<String, PerfData> perfDataByName = new ArrayMap<>();
}
