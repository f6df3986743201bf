/*
 * Holds a required DateFormatUtils, which goes through Objects.requireNonNull, plus an optional
 * VastScenario and UniversalAdId. The two nullable fields are stored as given, so readers must
 * check them for null.
 */
package ad.smaato.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.video.utils.DateFormatUtils;
import com.smaato.sdk.video.vast.model.UniversalAdId;
import com.smaato.sdk.video.vast.model.VastScenario;

public final class VastModel {


    @Nullable
    public final VastScenario scenario;
    @Nullable
    public final UniversalAdId adId;
    @NonNull
    public final DateFormatUtils utils;
    public VastModel(@NonNull DateFormatUtils utils, @Nullable VastScenario scenario, @Nullable UniversalAdId adId) {
        this.utils = Objects.requireNonNull(utils);
        this.scenario = scenario;
        this.adId = adId;
    }
}
