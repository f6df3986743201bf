/*
 * Holds a callback that takes a Long, stored exactly as given.
 */
package pager.binding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;


public final class ValueCallbackHolder {
    public final Function1<Long, Unit> onValueChanged;

    public ValueCallbackHolder(Function1<Long, Unit> callback) {
        this.onValueChanged = callback;
    }
}
