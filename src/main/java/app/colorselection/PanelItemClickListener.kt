/*
 * Forwards a click on a panel item to its holder, unless the item is already selected or its
 * position is negative.
 */
package app.colorselection

import android.view.View

class PanelItemClickListener(private val position: Int,
                             private val mData: ColorPanelData,
                             private val holder: ColorSelectionHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (position >= 0 && !mData.selected) {
            holder.onClick(holder)
        }
    }
}
