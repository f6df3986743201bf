package check;

import android.text.TextUtils;

import com.minovex.adsdk.core.config.model.AdConfig;
import com.minovex.adsdk.core.config.model.AdConfigResult;

import java.util.Collection;
import java.util.Map;

/**
 * The ad config's checks: each throws IllegalArgumentException naming the field that failed.
 */
public final class Preconditions {
    private Preconditions() {
    }

    public static void checkNotNull(Object value, String name) {
        if (value == null) {
            throw new IllegalArgumentException(name + " is null");
        }
    }

    public static void checkNotEmpty(String name, Collection<?> values) {
        if (!isNotEmpty(values)) {
            throw new IllegalArgumentException(name + " is null or empty");
        }
    }

    /** Blank: null, empty or only white space. */
    public static void checkNotBlank(String value, String name) {
        if (value == null || TextUtils.isEmpty(value.trim())) {
            throw new IllegalArgumentException(name + " is blank");
        }
    }

    public static boolean isNotEmpty(Collection<?> values) {
        return values != null && !values.isEmpty();
    }

    /**
     * True when the results do not give every placement of the config a strategy (null results
     * included), so they cannot be used.
     */
    public static boolean isStrategyMismatch(AdConfig adConfig, Map<String, AdConfigResult.StrategyResult> results) {
        if (results == null) {
            return true;
        }
        for (String placement : adConfig.getPlacementList()) {
            if (results.get(placement) == null) {
                return true;
            }
        }
        return false;
    }
}
