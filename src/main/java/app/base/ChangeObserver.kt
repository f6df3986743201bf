/*
 * Passes view model event values to a BaseFragment, choosing the action by key. Key 0 calls
 * initViews. Any other key treats the fragment as MyWorkFragment and the value as a map from tab
 * index to count, and rewrites each listed tab's title.
 */
package app.base

import androidx.lifecycle.Observer
import app.mywork.MyWorkFragment
import com.minovex.vitacolor.ColorApp

class ChangeObserver(val fragment: BaseFragment<*, *>, val key: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (key) {
            0 -> {
                fragment.initViews()
            }
            else -> {
                val that = fragment as MyWorkFragment
                (t as HashMap<Int, Int>).forEach {
                    val title = ColorApp.instance.getString(MyWorkFragment.tabTitleRes[it.key])
                    val count = it.value
                    val needCount = count > 0
                    // For example, a count of 3 gives the tab's title string followed by " 3"; a
                    // count of zero or less leaves the bare title.
                    val tmpTitle = if (needCount) title + " " + it.value else title
                    val tabItem = that.tabItems[it.key]
                    tabItem.data = tmpTitle
                    tabItem.binding?.run { name.text = tmpTitle }
                }
            }
        }
    }
}
