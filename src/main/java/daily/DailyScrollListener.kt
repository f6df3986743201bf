/*
 * Reacts to scroll-state changes on the daily grid by loading the previous month near the list's
 * end and telling fully visible items that they appeared. Loading is chosen only when the list is
 * idle and neither the fragment nor its view model is already loading. The target date is worked
 * out from the last cached day of the month behind viewModel.lastCacheKey. When no date can be
 * found, fragment.loadCallback is called directly instead. The appearance pass runs on every state
 * change, idle or not.
 */
package daily

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.minovex.vitacolor.home.library.item.LibraryPaintItem
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DailyScrollListener(private val fragment: DailyFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, i: Int) {
        val layoutManager = recyclerView.layoutManager
        if (layoutManager !is GridLayoutManager) return

        // Read before the idle check because both the load-more and the appearance steps use these
        // positions.
        val firstCompletelyVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition()
        val lastCompletelyVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition()
        if (i == RecyclerView.SCROLL_STATE_IDLE && recyclerView.layoutManager is GridLayoutManager) {
            if (fragment.viewModel.isLoading) return
            val itemCount = fragment.adapter.getItemCount()
            // Starts loading when 20 or fewer items lie past the first fully visible one. With 50
            // items and position 30 first, 50 − 30 = 20 triggers it.
            if (itemCount > 1 && itemCount - firstCompletelyVisiblePosition <= 20 && !fragment.isLoading) {
                // Set before every branch below, including those that call the callback at once.
                fragment.isLoading = true
                val viewModel = fragment.viewModel
                val callback = fragment.loadCallback
                if (!viewModel.isEmptyResult) {
                    val monthData = viewModel.dailyCache[viewModel.lastCacheKey]
                    if (monthData?.entity == null) {
                        // No cached entity for the last key: the callback gets neither data nor an
                        // empty flag.
                        callback(null, false, false)
                    } else {
                        // Sets the status code that LoadStateHandler handles as loading more.
                        viewModel.statusCode.value = 8
                        val content = monthData.entity?.content
                        if (content != null) {
                            // load the month before the last loaded day
                            var started = true
                            if (content.size > 0) {
                                // The last entry of the cached month is the reference day, parsed
                                // as yyyy-MM-dd; a parse failure gives null and skips the load.
                                val daily = content[content.size - 1].daily
                                val format: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                                val time: Long? = try {
                                    format.parse(daily)!!.time
                                } catch (e: Exception) {
                                    null
                                }
                                if (time != null) {
                                    val calendar = Calendar.getInstance()
                                    calendar.time = Date(time)
                                    // Steps back one month, then moves to its last day: an entry
                                    // on the 10th of a month yields the last day of the month
                                    // before.
                                    calendar.add(Calendar.MONTH, -1)
                                    calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
                                    val lastDayTime = calendar.time.time
                                    val lastDayFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                                    // A zero time falls back to the current time.
                                    val lastDay = Date(if (lastDayTime == 0L) System.currentTimeMillis() else lastDayTime)
                                    var date: String? = ""
                                    try {
                                        date = lastDayFormat.format(lastDay)
                                    } catch (e: Exception) {
                                    }
                                    if (date != null) {
                                        viewModel.loadDailyData(date, true, false, callback)
                                    } else {
                                        started = false
                                    }
                                } else {
                                    started = false
                                }
                            } else {
                                started = false
                            }
                            // Every path that did not call loadDailyData reports through the
                            // callback with the month's empty flag.
                            if (!started) {
                                callback(null, false, monthData.isEmpty)
                            }
                        } else {
                            callback(null, false, monthData.isEmpty)
                        }
                    }
                }
            }
        }

        // With no fully visible item both positions are usually -1. The loop then runs once with
        // pos -1, and the range check below drops it.
        if (firstCompletelyVisiblePosition > lastCompletelyVisiblePosition) return
        for (i in 0..lastCompletelyVisiblePosition - firstCompletelyVisiblePosition) {
            val pos = firstCompletelyVisiblePosition + i
            if (pos in 0..<fragment.adapter.getItemCount()) {
                val item = fragment.adapter.getItem(pos)
                // Only these two item types take onAppear.
                if (item is DailyFirstPaintItem) {
                    item.onAppear()
                } else if (item is LibraryPaintItem) {
                    item.onAppear()
                }
            }
        }
    }
}
