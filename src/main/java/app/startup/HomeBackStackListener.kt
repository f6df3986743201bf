package app.startup

import androidx.fragment.app.FragmentManager
import com.minovex.vitacolor.common.dispatcher.HomeVisibleDispatcher

/** Runs the home tasks whenever the back stack changes (they run only once it is empty). */
class HomeBackStackListener(private val dispatcher: HomeVisibleDispatcher) : FragmentManager.OnBackStackChangedListener {
    override fun onBackStackChanged() {
        dispatcher.runHomeTasks()
    }
}
