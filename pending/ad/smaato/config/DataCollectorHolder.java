/*
 * Wraps one DataCollector in a public final field, passing the constructor argument through
 * Objects.requireNonNull before storing it.
 */
package ad.smaato.config;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.datacollector.DataCollector;
import com.smaato.sdk.core.util.Objects;

public final class DataCollectorHolder {
    @NonNull
    public final DataCollector dataCollector;


    public DataCollectorHolder(@NonNull DataCollector collector) {
        this.dataCollector = Objects.requireNonNull(collector);
    }
}
