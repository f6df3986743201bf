/*
 * Pairs a DateFormatUtils with a RandomUtils in public final fields, with both constructor
 * arguments passed through Objects.requireNonNull.
 */
package ad.smaato.config;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.video.utils.DateFormatUtils;
import com.smaato.sdk.video.utils.RandomUtils;

public final class VastUtils {
    @NonNull
    public final DateFormatUtils dateFormatUtils;
    @NonNull
    public final RandomUtils randomUtils;

    public VastUtils(@NonNull DateFormatUtils utils, @NonNull RandomUtils randomUtils) {
        this.dateFormatUtils = Objects.requireNonNull(utils);
        this.randomUtils = Objects.requireNonNull(randomUtils);
    }
}
