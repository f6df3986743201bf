/*
 * Passes the owner's fallbackActions, its current view and that view's expression resolver to
 * mq.h_2.d, labelled "timer".
 */
package app.timer;

import java.util.List;

import jq.m_2;

import ms.z_2;

public final class TimerFallbackRunnable implements Runnable {
    public final TimerOwner this$0;

    public TimerFallbackRunnable(TimerOwner timerOwner) {
        this.this$0 = timerOwner;
    }

    @Override
    public final void run() {
        TimerOwner owner = this.this$0;
        m_2 view = owner.view;
        // With no view attached the runnable does nothing, so it can fire after detachment.
        if (view != null) {
            as.d_2 expressionResolver = view.getExpressionResolver();
            List<z_2> actions = owner.fallbackActions;
            mq.h_2.d(owner.actionHandler, view, expressionResolver, actions, "timer");
        }
    }
}
