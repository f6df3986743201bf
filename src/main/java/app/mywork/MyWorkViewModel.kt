/*
 * Keeps the state of two work tabs, 0 and 1, each with a WorkListState for its items and count and
 * a WorkEventObserver for ImgEventBus events. loadWorkItems reads image details from the database
 * on the IO dispatcher and appends adapter items for the chosen tab, then refreshes the posted
 * counts. Observers join the bus once a callback is supplied, and each event they receive becomes
 * a reset or delete coroutine in viewModelScope. fragment must be assigned before loadWorkItems,
 * because every new item is built with it.
 */
package app.mywork

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope

import recycler.LibraryAdapter
import app.base.BaseViewModel
import app.feedback.ImgEventBus
import app.feedback.ImgEventMessage
import cache.ImageResourceCache

import com.minovex.vitacolor.color.entity.ImgDetailEntity
import com.minovex.vitacolor.home.library.item.LibraryPaintItem

import data.json.AppComponents

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import library.ImgEntityRequest

class MyWorkViewModel : BaseViewModel() {
    @JvmField
    val summaryCounts = MutableLiveData<HashMap<Int, Int>>()
    @JvmField
    var hasLoaded = false
    val allWorks = WorkListState()
    val otherWorks = WorkListState()
    val allObserver = WorkEventObserver(0, this)
    val otherObserver = WorkEventObserver(1, this)
    lateinit var fragment: MyWorkFragment
    var scale = 1.0f

    /**
     * Per-tab holder; the count getter returns null once loaded if pagedList is null, even after a
     * value was assigned.
     */
    class WorkListState {
        var pagedList: LibraryAdapter<LibraryPaintItem>? = null

        var loaded = false
        // Once the items are loaded the count is taken from them, otherwise the stored value is used.
        var count: Int? = null
            get() {
                return if (loaded) pagedList?.listData?.size else field
            }

        /**
         * Returns null when there is no adapter or its listData is not a MutableList.
         */
        fun getItems() = pagedList?.listData as? MutableList<LibraryPaintItem>

        var loadTime = 0L
        var updateTime = 0L

    }

    /**
     * Copies the entity's progress into its resource and caches that resource under the entity id
     * before wrapping it; entities without a resource are wrapped without touching the cache.
     */
    internal fun toWorkItem(entity: ImgDetailEntity): ImgEntityRequest {
        entity.imgEntity.resource?.let {
            it.progress = entity.progress
            ImageResourceCache.put(entity.id, it)
        }
        return ImgEntityRequest(entity.imgEntity, false)
    }

    /**
     * Linear scan returning the first index whose request key equals id, or -1 when nothing
     * matches or the tab has no items; any tab other than 0 means otherWorks.
     */
    fun findIndexById(tab: Int, id: String): Int {
        val workstate = if (tab == 0) allWorks else otherWorks
        workstate.getItems()?.forEachIndexed { i, item ->
            if ((item.request as ImgEntityRequest).getKey() == id) return i
        }
        return -1
    }

    /**
     * A null callback only detaches the callback and stamps updateTime, leaving the observer on
     * the bus; a non-null one adds the observer to the bus at most once, guarded by registered and
     * checked for the main thread.
     */
    fun observeWorks(tab: Int, callback: ((String, Int, Int) -> Unit)?) {
        if (tab == 0) {
            allObserver.callback = callback
            if (callback == null) allWorks.updateTime = System.currentTimeMillis()
            else if (!allObserver.registered) {
                allObserver.registered = true
                val bus = ImgEventBus
                ImgEventBus.assertMainThread("observe")
                bus.observers.add(allObserver)
            }
        } else {

            otherObserver.callback = callback
            if (callback == null) otherWorks.updateTime = System.currentTimeMillis()
            else if (!otherObserver.registered) {
                otherObserver.registered = true
                val bus = ImgEventBus
                ImgEventBus.assertMainThread("observe")
                bus.observers.add(otherObserver)
            }
        }
    }

    class WorkEventObserver(val tab: Int, private val viewModel: MyWorkViewModel) : Observer<ImgEventMessage> {

        var callback: ((String, Int, Int) -> Unit)? = null
        var registered = false

        /**
         * Maps the event type per tab: "default" resets on tab 0 and is ignored on tab 1;
         * "complete" deletes with add true on tab 0 and resets on tab 1; "delete" deletes on both;
         * "restart" resets on tab 0 and deletes on tab 1; any other type leaves action 0 and
         * launches nothing.
         */
        override fun onChanged(value: ImgEventMessage) {
            val isDefault = value.type == "default"
            val isComplete = value.type == "complete"
            val deleteOrRestart = value.type == "delete" || value.type == "restart"
            val action: Int
            val add: Boolean


            if (isDefault || isComplete) {
                if (isDefault) {
                    if (tab == 1) return
                    add = false
                    action = actionReset
                } else {
                    if (tab == 0) {
                        add = true
                        action = actionDelete
                    } else {
                        add = false
                        action = actionReset
                    }

                }
            } else if (deleteOrRestart) {
                if (tab == 1 || value.type != "restart") {
                    add = false
                    action = actionDelete
                } else {
                    add = false
                    action = actionReset
                }

            } else {
                action = 0
                add = false
            }

            if (action == actionReset) {
                // The last argument records whether a UI callback is attached at the moment the
                // event arrives.
                val callback = DownloadCoroutine(tab, viewModel, value, ItemChangeForwarder(this, value), callback != null)
                viewModel.viewModelScope.launch(block = callback)
            } else if (action == actionDelete) {
                val callback = DeleteItemCoroutine(tab, add, viewModel, value.id, callback != null, ItemChangeForwarder(this, value))
                viewModel.viewModelScope.launch(block = callback)
            }
        }

        private val actionReset = 1
        private val actionDelete = 2

    }

    /**
     * Tab 0 reads getRecentDetails, other tabs getNullableDetails; a null result yields an empty
     * list, and addAll appends to whatever the adapter already holds.
     */
    fun loadWorkItems(tab: Int, callback: (success: Boolean) -> Unit) {
        viewModelScope.launch {
            val list = withContext(Dispatchers.IO) {
                val works = if (tab == 0) AppComponents.lazyComponents.database().imgDetailDao().getRecentDetails()
                else AppComponents.lazyComponents.database().imgDetailDao().getNullableDetails()
                val items = ArrayList<ImgEntityRequest>()
                works?.forEach { items.add(toWorkItem(it)) }
                items
            }
            val newList = ArrayList<LibraryPaintItem>()
            list.forEach { newList.add(LibraryPaintItem(it, fragment, pageSource = "mywork_scr")) }
            if (tab == 0) {
                // Set even when pagedList is null, which makes count null from then on.
                allWorks.loaded = true
                allWorks.pagedList?.listData?.addAll(newList)
            } else {
                otherWorks.loaded = true
                otherWorks.pagedList?.listData?.addAll(newList)
            }
            // Runs after loaded is set, so the posted count comes from the list size.
            updateWorksSummary()
            callback(true)
        }
    }

    fun getWorkLiveData(tab: Int) = if (tab == 0) allWorks.pagedList else otherWorks.pagedList

    fun updateWorksSummary(callback: (() -> Unit)? = null) {
        viewModelScope.launch {
            // A database count is queried only while a tab's count is still null: finished count
            // for tab 0, detail count for tab 1; missing counts post as 0.
            if (allWorks.count == null) allWorks.count = withContext(Dispatchers.IO) {
                AppComponents.lazyComponents.database().imgDetailDao().getFinishedCount()
            }
            if (otherWorks.count == null) otherWorks.count = withContext(Dispatchers.IO) {
                AppComponents.lazyComponents.database().imgDetailDao().getDetailCount()
            }
            val map = HashMap<Int, Int>()
            map[0] = allWorks.count ?: 0
            map[1] = otherWorks.count ?: 0
            summaryCounts.postValue(map)
            callback?.invoke()
        }
    }
}
