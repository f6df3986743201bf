package recycler

import com.minovex.vitacolor.common.widgt.recyclerview.StartLayoutManager
import com.minovex.vitacolor.common.widgt.recyclerview.TabRecyclerView

/** Makes the category tab strip's horizontal layout manager. */
class TabLayoutManagerFactory(private val view: TabRecyclerView) : () -> StartLayoutManager {
    override fun invoke(): StartLayoutManager = StartLayoutManager()
}
