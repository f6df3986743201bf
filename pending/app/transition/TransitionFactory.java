/*
 * Builds android.transition objects for popups from model specs, evaluating each expression
 * against the given ValueResolver at build time. The enter transition is a fixed fade plus slide.
 * createTransition maps a spec's evaluated type to a transition, recursing into nested specs for
 * sets, then applies the spec's duration and interpolator.
 */
package app.transition;

import android.transition.Fade;
import android.transition.Transition;
import android.transition.TransitionSet;

import animation.Interpolators;

import expressions.Expression;
import expressions.ValueResolver;

import interpolation.EnterInterpolator;

import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import models.AnimationSpec;
import models.PopupModel;

public final class TransitionFactory {

    public static final TransitionSet createEnterTransition(PopupModel $this$createEnterTransition, ValueResolver resolver) {
        // The slide gets only the evaluated popup position, with its distance argument passed as
        // null.
        TransitionSet slide = (new TransitionSet()).addTransition((Transition) (new Fade())).addTransition(new SlideTransition($this$createEnterTransition.position.evaluate(resolver), (Float) null));
        slide.setInterpolator(new EnterInterpolator());

        return slide;
    }

    public static final Transition createTransition(AnimationSpec $this$createTransition, PopupModel.Position cellIndex, boolean isForward, ValueResolver resolver) {
        Object transition;
        // Dispatch is by enum ordinal, so reordering the type enum changes which branch runs;
        // ordinals 3 and 5 give no transition and any higher ordinal throws.
        switch ($this$createTransition.type.evaluate(resolver).ordinal()) {
            case 0:
                transition = new Fade();

                break;

            case 1: {
                Expression<Double> value = $this$createTransition.startValue;


                Expression<Double> endValue = $this$createTransition.endValue;


                // Forward builds take startValue and reverse builds take endValue; e.g. isForward
                // false with endValue 40.0 gives distance 40.0f, and a missing expression passes
                // null.
                Expression<Double> distance = isForward ? value : endValue;


                transition = new SlideTransition(cellIndex, distance != null ? Float.valueOf(((Number) distance.evaluate(resolver)).floatValue()) : null);
                break;
            }

            case 2: {
                Expression<Double> value = $this$createTransition.startValue;


                Expression<Double> endValue = $this$createTransition.endValue;


                Expression<Double> scalef = isForward ? value : endValue;


                // A missing scale expression falls back to 1.0f.
                transition = new ScaleTransition(scalef != null ? ((Number) scalef.evaluate(resolver)).floatValue() : 1.0F);
                break;
            }

            case 3:
                transition = null;

                break;

            case 4:

                transition = new TransitionSet();
                List<AnimationSpec> items = $this$createTransition.items;
                if (items != null) {
                    Iterator<AnimationSpec> iterator = items.iterator();

                    while (iterator.hasNext()) {
                        AnimationSpec bt = iterator.next();
                        // Each child is built with the same position, direction and resolver as
                        // the parent set.
                        Transition pb =
                                createTransition(bt, cellIndex, isForward, resolver);

                        ((TransitionSet) transition).addTransition(pb);

                    }
                }

                break;
            case 5:
                transition = null;
                break;

            default:
                throw new NoWhenBranchMatchedException();
        }

        Transition result = (Transition) transition;

        // Stays null when the type produced no transition, so callers get null for ordinals 3 and
        // 5.
        Transition configured = null;

        if (result != null) {
            // The duration is converted with longValue, so a fractional 250.9 becomes 250 ms.
            Transition withDuration = result.setDuration(((Number) $this$createTransition.duration.evaluate(resolver)).longValue());
            if (withDuration != null) {
                configured = withDuration.setInterpolator(Interpolators.fromType($this$createTransition.interpolator.evaluate(resolver)));
            }
        }

        return configured;
    }
}
