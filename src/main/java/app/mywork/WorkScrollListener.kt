/*
 * Recomputes the page's bottom logo alpha on every scroll of its list.
 */
package app.mywork

import androidx.recyclerview.widget.RecyclerView

class WorkScrollListener(val owner: WorkPage) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        owner.updateBottomLogoAlpha()
    }
}
