/*
 * Receives a fetched page as offset, result and forceRefresh, merges it into the category's entity
 * lists and paint items, and reports a DataResult through onResult. On a first page, existing
 * LibraryPaintItems are reused in order: each gets a fresh ImgEntityRequest, its observer
 * registration on ImgEventBus is swapped, and surplus items are trimmed. Later pages only append
 * new items. The category's selected flag is computed here and reused as hasMore for not-modified
 * responses.
 */
package app.library

import app.feedback.ImgEventBus
import com.minovex.vitacolor.home.library.entity.Category
import com.minovex.vitacolor.home.library.entity.LibraryImgList
import com.minovex.vitacolor.home.library.item.LibraryPaintItem
import com.minovex.vitacolor.net.ResultData
import library.ImgEntityRequest

internal class LibraryResultHandler(
    private val loader: CategoryLoader,
    private val onResult: (DataResult) -> Unit,
    private val category: Category
) : (Int, ResultData<LibraryImgList>?, Boolean) -> Unit {

    override fun invoke(t: Int, p1: ResultData<LibraryImgList>?, p2: Boolean) {
        // The busy flag is cleared first, so a null result ends the load without any callback.
        loader.loading = false
        val result = p1 ?: return
        val c = category
        // A not-modified response changes nothing and reports the current list size with the
        // stored selected flag.
        if (result.isNotModified) {
            val itemCount = c.imgEntityLists.size
            val hasMore = c.selected
            onResult.invoke(
                DataResult(
                    category = c,
                    position = t,
                    hasMore = hasMore,
                    forceRefresh = p2,
                    total = itemCount,
                    isBusinessBusy = true
                )
            )
        } else {
            val rawItems = result.data?.content
            if (t == 0) {
                c.imgEntityLists.clear()
                // An empty first page leaves the entity lists cleared but the items untouched, and
                // reports nothing.
                if (rawItems.isNullOrEmpty()) {
                    return
                }
            }

            val totalFromServer = result.data?.total

            // Captured before appending so the reuse loop knows how many old items can be given
            // new requests.
            val oldItemsSize = c.items.size

            if (!rawItems.isNullOrEmpty()) {
                c.imgEntityLists.addAll(rawItems)
            }

            val fetchedCount = rawItems?.size ?: 0
            var itemUpdateIndex = 0
            if (rawItems != null) {
                val iterator = rawItems.iterator()
                while (iterator.hasNext()) {
                    val headCardEntity = iterator.next()
                    // Entries without detail are skipped without advancing itemUpdateIndex, so
                    // items stay aligned with the entries that have one.
                    val imgEntity = headCardEntity.detail?.get(0) ?: continue
                    imgEntity.logic = headCardEntity.logic
                    if (t == 0 && itemUpdateIndex < oldItemsSize) {
                        val item = c.items[itemUpdateIndex]
                        val oldBinding = item.request
                        // The old request's observer is taken off the bus before the item gets its
                        // new request, so the bus no longer holds it.
                        if (oldBinding != null && oldBinding.inProgress) {
                            oldBinding.inProgress = false
                            val observer = oldBinding.observer
                            if (observer != null) {
                                val bus = ImgEventBus
                                ImgEventBus.assertMainThread("removeObserver")
                                bus.observers.removeAll { it == observer }
                            }
                        }
                        val request = ImgEntityRequest(imgEntity, true)
                        item.request = request
                        request.onComplete = { item.tryLoadEntity() }
                        if (!request.inProgress) {
                            request.inProgress = true
                            val observer = request.observer
                            if (observer != null) {
                                val bus = ImgEventBus
                                ImgEventBus.assertMainThread("observe")
                                bus.observers.add(observer)
                            }
                        }
                    } else {
                        val item = LibraryPaintItem(
                            ImgEntityRequest(imgEntity, true),
                            loader.host,
                            listener = loader.itemClickListener
                        )
                        c.items.add(item)
                    }

                    itemUpdateIndex++
                }
            }

            // Example: 5 old items and 3 usable entries keep items 0 to 2 and drop the rest.
            if (t == 0 && oldItemsSize > itemUpdateIndex) {
                if (itemUpdateIndex == 0) {
                    c.items.clear()
                } else {
                    c.items = c.items.subList(0, itemUpdateIndex)
                }
            }

            // 只有取满整页（100 的倍数）时才需要和服务端总数比较
            val selected = if (fetchedCount == 0 || fetchedCount % 100 != 0) {
                true
            } else {
                c.imgEntityLists.size == totalFromServer
            }

            c.selected = selected
            onResult.invoke(
                DataResult(
                    category = c,
                    position = t,
                    hasMore = selected,
                    forceRefresh = p2,
                    total = fetchedCount,
                    isBusinessBusy = false
                )
            )
        }
    }
}
