/*
 * Runnable that hands pager2's current width, boxed as an Integer, to the callback; the first
 * pager is stored but not read here.
 */
package pager.binding;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.jvm.functions.Function1;

public final class WidthReporter implements Runnable {
    public final View pager;
    public final Function1 callback;
    public final View pager2;

    public WidthReporter(ViewPager2 pager, Function1 callback, ViewPager2 pager2) {
        this.pager = pager;
        this.callback = callback;
        this.pager2 = pager2;
    }

    @Override
    public final void run() {
        // Android reports a width of 0 before the view has been laid out, so the callback then
        // receives 0.
        Integer nullableWidth = this.pager2.getWidth();
        Function1 function1 = this.callback;
        function1.invoke(nullableWidth);
    }
}
