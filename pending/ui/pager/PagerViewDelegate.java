/*
 * Callbacks a pager view uses to ask for each page's scale, offset, width and holder, to hit-test
 * touches, and to report scrolling and selection.
 */
package ui.pager;

import android.graphics.RectF;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import pageitem.PageItem;

public interface PagerViewDelegate {
    float getPageScale(int i);

    int getPageOffset(int i);

    int getPageWidth(int i);

    @NotNull
    PageItem getPageHolder(int i);

    @Nullable
    RectF findTouchedRect(float f, float f2, float f3, boolean z);

    void scrollToPage(int index);

    void setPageProgress(float progressToRight, int position);

    void onPageSelected(int index);

    /**
     * Fling and overscroll default to no-ops, so implementers override them only when needed.
     */
    default void onFlingProgress(float velocity) {
    }

    default void onOverscroll(float distance) {
    }
}
