/*
 * Turns the app bar's offset into a scale from 1 (expanded) to 0 (scrolled by contentHeight), kept
 * in the view model and applied as title bar alpha.
 */
package app.mywork

import com.google.android.material.appbar.AppBarLayout

class AppBarOffsetListener(val fragment: MyWorkFragment) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        if (fragment.contentHeight > 0) {
            val total = fragment.contentHeight
            val scrolled = Math.abs(verticalOffset).coerceAtMost(total)
            // For example, contentHeight 200 and offset -50 give 1 - 50/200 = 0.75, while offset
            // -300 clamps to 200 and gives 0.
            fragment.viewModel.scale = 1 - scrolled.toFloat() / total
            fragment.binding?.titleBar?.alpha = fragment.viewModel.scale
        }
    }
}
