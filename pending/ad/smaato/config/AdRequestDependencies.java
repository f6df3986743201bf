/*
 * Bundles the data collector, request info provider and SDK configuration into one holder with
 * public final fields. Each constructor argument passes through Objects.requireNonNull before it
 * is stored, matching the fields' non-null marking.
 */
package ad.smaato.config;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.SdkConfiguration;
import com.smaato.sdk.core.ad.RequestInfoProvider;
import com.smaato.sdk.core.datacollector.DataCollector;
import com.smaato.sdk.core.util.Objects;

public final class AdRequestDependencies {
    @NonNull
    public final DataCollector collector;
    @NonNull
    public final RequestInfoProvider requestInfoProvider;
    @NonNull
    public final SdkConfiguration configuration;

    public AdRequestDependencies(@NonNull DataCollector dataCollector, @NonNull RequestInfoProvider requestInfoProvider, @NonNull SdkConfiguration configuration) {
        this.collector = Objects.requireNonNull(dataCollector);
        this.requestInfoProvider = Objects.requireNonNull(requestInfoProvider);
        this.configuration = Objects.requireNonNull(configuration);
    }
}
