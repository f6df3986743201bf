/*
 * Turns a response of daily entries into adapter items and appends them to DailyFragment's
 * adapter. Each entry's yyyy-MM-dd date becomes a localized month name and a day. The first entry
 * of an empty list becomes a DailyFirstPaintItem; every other entry becomes a LibraryPaintItem,
 * with a month header placed before it whenever the month or year differs from the previous entry
 * in the same response. The callback clears the fragment's isLoading flag, removes any old footer,
 * adds a share footer on success and reports all new rows as one inserted range.
 */
package daily

import com.minovex.vitacolor.ColorApp
import com.minovex.vitacolor.home.daily.entity.DailyContent
import com.minovex.vitacolor.home.library.entity.ImgEntity
import com.minovex.vitacolor.home.library.item.LibraryPaintItem
import com.vitastudio.color.paint.free.coloring.number.R
import footer.ShareFooterItem
import app.cache.BigTitleHeaderItem
import library.ImgEntityRequest
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DailyLoadCallback(private val fragment: DailyFragment) :
    (List<DailyContent>?, Boolean, Boolean) -> Unit {

    override fun invoke(
        data: List<DailyContent>?,
        isUserUnControl: Boolean,
        success: Boolean
    ) {
        // Cleared before the gone check so a response arriving after the view is gone still
        // unblocks later loads.
        fragment.isLoading = false
        if (fragment.isGone) {
            return
        }
        // With the flag set, an empty or null response leaves the current list and its footer
        // untouched.
        if (isUserUnControl && (data.isNullOrEmpty())) return
        fragment.removeFooter()
        val addList = ArrayList<Any>()
        if (isUserUnControl) {
            // With the flag set, the old list is replaced before anything is built, so
            // startPosition below starts from this reset list.
            fragment.adapter.setItems(addList)
        }
        // These only track entries within this response, so the first dated entry after the first
        // item always gets a header. For example, entries in March, March and February on a
        // non-empty list give: header March, item, item, header February, item.
        var lastMonth: String? = null
        var lastYear: String? = null
        data?.forEachIndexed { payLoadIndex, t ->
            // Parse the item's yyyy-MM-dd date, null if it can't be parsed
            val format: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
            var time: Long? = null
            try {
                // On a parse failure time stays null, so the entry gets no header, month "" and
                // day 0.
                val date: Date = format.parse(t.daily)
                time = date.time
            } catch (e: Exception) {
            }
            val dailyLabel: DayLabel?
            if (time != null) {
                val resources = fragment.resources
                var millis: Long = time
                val calendar = Calendar.getInstance()
                if (millis == 0L) {
                    millis = System.currentTimeMillis()
                }
                calendar.timeInMillis = millis
                dailyLabel = DayLabel()
                dailyLabel.year = calendar.get(Calendar.YEAR).toString()
                val monthKey = arrayOf(
                    R.string.month_full_1,
                    R.string.month_full_2,
                    R.string.month_full_3,
                    R.string.month_full_4,
                    R.string.month_full_5,
                    R.string.month_full_6,
                    R.string.month_full_7,
                    R.string.month_full_8,
                    R.string.month_full_9,
                    R.string.month_full_10,
                    R.string.month_full_11,
                    R.string.month_full_12
                )
                // Calendar.MONTH counts from 0, so January (0) picks month_full_1 and December
                // (11) picks month_full_12.
                dailyLabel.month = resources.getString(monthKey[calendar.get(Calendar.MONTH)])
                dailyLabel.day = calendar.get(Calendar.DAY_OF_MONTH)
            } else {
                dailyLabel = null
            }
            val currentMonth: String = dailyLabel?.month ?: ""
            val day = dailyLabel?.day ?: 0
            // Only the first entry of a response to an empty adapter becomes the large first item;
            // it skips the header and normal item.
            if (payLoadIndex == 0 && fragment.adapter.listData.size == DailyFragment.defaultIndex) {
                addList.add(
                    DailyFirstPaintItem(
                        currentMonth,
                        day,
                        ImgEntityRequest(t.detail[0] as ImgEntity, true),
                        fragment
                    )
                )
                return@forEachIndexed
            }
            if (dailyLabel != null &&
                (lastMonth == null || dailyLabel.month != lastMonth || dailyLabel.year != lastYear)
            ) {
                lastMonth = dailyLabel.month
                lastYear = dailyLabel.year

                addList.add(BigTitleHeaderItem(fragment.requireContext(), dailyLabel.month))
            }

            addList.add(
                LibraryPaintItem(
                    ImgEntityRequest(t.detail[0] as ImgEntity, true),
                    fragment,
                    pageSource = "daily_scr",
                    onVisibilityChanged = null
                )
            )
        }

        // If the list is still empty, the tab title header is put at index 0 of addList so it sits
        // above the first item.
        val startPosition = fragment.adapter.listData.size
        if (startPosition == DailyFragment.defaultIndex) {
            addList.add(
                0, BigTitleHeaderItem(
                    fragment.requireContext(),
                    ColorApp.instance.resources.getString(R.string.home_tab_daily)
                )
            )
        }
        // Checked again before the adapter is touched.
        if (fragment.isGone) {
            return
        }
        fragment.adapter.listData.addAll(startPosition, addList)
        if (success) {
            // Tapping the footer calls loadDaily(false) again.
            fragment.adapter.addItem(
                fragment.adapter.itemCount,
                ShareFooterItem(fragment.requireContext(), { fragment.loadDaily(false) }),
                false
            )
        }

        // The count is taken after the footer is added, so it covers it: 10 existing rows, 5 built
        // and a footer give itemCount 16 and a range of 6 from position 10.
        fragment.adapter.notifyItemRangeInserted(
            startPosition,
            fragment.adapter.itemCount - startPosition
        )
    }
}
