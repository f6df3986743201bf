/*
 * Bridges a range view's value changes to a Long callback; the RootView and SliderView constructor
 * arguments are accepted but not stored.
 */
package pager.binding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import math.MathUtils;

import root.RootView;

import state.ValueObserver;

import view.SliderView;

import widget.RangeView;

public final class FloatValueCallback implements RangeView.ChangedListener {
    public final SliderBinder owner;
    public final Function1<Long, Unit> callback;

    public FloatValueCallback(SliderBinder owner, RootView valueBinding, SliderView pageBinding, ValueObserver.Callback funcCallback) {
        this.owner = owner;
        this.callback = funcCallback;
    }

    @Override
    public final void onValueChanged(float f) {
        Function1<Long, Unit> function1 = this.callback;
        // MathUtils.toLong turns the float into a long, which is boxed before the callback runs.
        long longValue = MathUtils.toLong(f);
        function1.invoke(Long.valueOf(longValue));
    }
}
