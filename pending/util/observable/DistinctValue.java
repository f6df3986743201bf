/*
 * Forwards a new value to the base notifier only when it is not equal, by equals, to the current
 * value.
 */
package util.observable;

import androidx.annotation.NonNull;

public final class DistinctValue<T> extends com.smaato.sdk.core.util.notifier.a_2<T> {
    public DistinctValue(@NonNull T value) {
        super(value);
    }

    @Override
    public final void newValue(@NonNull T newValue) {
        if (!newValue.equals(getValue())) {
            super.newValue(newValue);
        }
    }
}
