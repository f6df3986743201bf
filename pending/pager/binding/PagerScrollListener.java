/*
 * Holds what a ViewPager2 page callback needs for one pager: its binder, data and settings, the
 * page view, the animation resolver, start and end offsets, the scroll range and a sparse array of
 * page views. The constructor only stores these references and does not check any of them.
 */
package pager.binding;

import android.util.SparseArray;

import androidx.viewpager2.widget.ViewPager2;

import expression.ExpressionResolver;

import model.PagerData;

import view.PagerView;

public final class PagerScrollListener implements ViewPager2.i_2 {

    public final PagerBinder host;
    public final PagerData.Settings thresholds;
    public final PagerData scroller;
    public final PagerView pageHelper;
    public final float startOffset;
    public final float endOffset;
    public final float scrollRange;
    public final ExpressionResolver animation;
    public final SparseArray pageViews;

    public PagerScrollListener(PagerBinder host, PagerData scroller, PagerView pageHelper, ExpressionResolver animation, float startOffset, float endOffset, float scrollRange, PagerData.Settings thresholds, SparseArray pageViews) {
        this.host = host;
        this.scroller = scroller;
        this.pageHelper = pageHelper;
        this.animation = animation;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.scrollRange = scrollRange;
        this.thresholds = thresholds;
        this.pageViews = pageViews;
    }
}
