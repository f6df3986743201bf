package app.dialog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * HomeActivity's shared state, read by its tabs: the selected tab, the community tab's red dot, a finished permission
 * request, and a library category that a result asks to show.
 */
class DialogViewModel : ViewModel() {
    /** The tab to show: 0 Library, 1 Daily, 2 Community, 3 My Works. */
    val tabLiveData = MutableLiveData<Int?>()

    /** True when the community tab has something new. */
    val communityRedDot = MutableLiveData<Boolean>()

    /** The community event's state; 2 keeps the red dot hidden. */
    val eventState = MutableLiveData<Int>()

    /** Set when a permission request returns, so the Daily tab refreshes. */
    val permissionsChanged = MutableLiveData<Boolean>()

    /** A library category key to open; cleared once handled. */
    val resultEvent = MutableLiveData<String?>()
}
