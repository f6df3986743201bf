/*
 * Bridges a range view's second-value change to a Long callback and maps a missing value to 0; the
 * RootView and SliderView constructor arguments are not kept.
 */
package pager.binding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import math.MathUtils;

import org.jetbrains.annotations.Nullable;

import root.RootView;

import state.ValueObserver;

import view.SliderView;

import widget.RangeView;

public final class NullableFloatCallback implements RangeView.ChangedListener {
    public final SliderBinder owner;
    public final Function1<Long, Unit> callback;

    public NullableFloatCallback(SliderBinder owner, RootView valueBinding, SliderView pageBinding, ValueObserver.Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onSecondValueChanged(@Nullable Float nullableFloat) {
        Function1<Long, Unit> function1 = this.callback;
        // A null value sends 0L, while a present one goes through MathUtils.toLong first.
        long longValue = nullableFloat != null ? MathUtils.toLong(nullableFloat.floatValue()) : 0L;
        function1.invoke(Long.valueOf(longValue));
    }
}
