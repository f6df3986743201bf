/*
 * Decides whether a local push request may be shown, and fills in its text before it is shown. A
 * request without localData or a type is rejected, and so is any type other than 1002 or 1005.
 * Type 1002 is rejected when the stored enterHomeTime falls on today's calendar day; otherwise its
 * entity gets weekday-based strings, chosen by the dailypush_content flag. Type 1005 passes at
 * most once per calendar day, tracked through the inCompletePushTime preference. Every call
 * records the request id in the shared recentPushIds deque, and only requests that pass here are
 * handed to BasePushFilter.filter.
 */
package notification

import android.app.Application
import androidx.datastore.preferences.protobuf.g1_2
import app.abtest.HintConfig
import app.base.Prefs
import app.paint.PushHelper
import com.minovex.push.local.data.db.NotificationContentEntity
import com.minovex.vitacolor.ColorApp
import com.vitastudio.color.paint.free.coloring.number.R
import java.util.Calendar
import vk.PushRequest
import xk.BasePushFilter

class LocalPushFilter(application: Application?) : BasePushFilter(application) {

    override fun filter(pushRequest: PushRequest?): Boolean {
        // This is the same deque object held by LocalPushScheduler, so the trimming below changes
        // shared state.
        val ids: ArrayDeque<Int?> = LocalPushScheduler.recentPushIds
        var show = true

        if (pushRequest == null) {
            PushHelper.logDebug("local push show fail, LocalPushData is illegal.")
            show = false
        } else if (pushRequest.localData == null) {
            PushHelper.logDebug("local push show fail, LocalPushData is illegal.")
            show = false
        } else if (pushRequest.localData.type == null) {
            PushHelper.logDebug("local push show fail, LocalPushData is illegal.")
            show = false
        } else {
            val contentEntities: Map<String, NotificationContentEntity> = pushRequest.contents
            val type: String = pushRequest.localData.type
            if (type == "1002") {
                // The default of -1 is one millisecond before the epoch, which never matches
                // today's year and day, so a missing value lets the push through.
                val timeLong = Prefs.getLong("enterHomeTime", -1L)
                val calendar = Calendar.getInstance()
                val calendar2 = Calendar.getInstance()
                calendar2.timeInMillis = timeLong
                // Same day means equal YEAR and DAY_OF_YEAR in the device's default time zone.
                val result = calendar[Calendar.YEAR] == calendar2[Calendar.YEAR] && calendar[Calendar.DAY_OF_YEAR] == calendar2[Calendar.DAY_OF_YEAR]
                if (!result) {
                    val contentEntity: NotificationContentEntity? = contentEntities.get("1002")
                    if (contentEntity != null) {
                        val isDailyContent = HintConfig.getInstance().isEnabled("dailypush_content")
                        // Weekday index with Monday as 0
                        val day = (Calendar.getInstance()[Calendar.DAY_OF_WEEK] + 5) % 7
                        val descList: IntArray
                        // The flag selects between two seven-entry string lists, and both are
                        // indexed by the Monday-based weekday.
                        if (isDailyContent) {
                            descList = intArrayOf(
                                    R.string.noti_daily_desc_1,
                                    R.string.noti_daily_desc_2,
                                    R.string.noti_daily_desc_3,
                                    R.string.noti_daily_desc_4,
                                    R.string.noti_daily_desc_5,
                                    R.string.noti_daily_desc_6,
                                    R.string.noti_daily_desc_7)
                        } else {
                            descList = intArrayOf(
                                    R.string.noti_dailypush_1,
                                    R.string.noti_dailypush_2,
                                    R.string.noti_dailypush_3,
                                    R.string.noti_dailypush_4,
                                    R.string.noti_dailypush_5,
                                    R.string.noti_dailypush_6,
                                    R.string.noti_dailypush_7)
                        }
                        // Example: Sunday has DAY_OF_WEEK 1, so (1+5)%7 = 6 selects the seventh
                        // string, and Monday gives 0. The modulo by size keeps the index in range
                        // if a list has fewer entries.
                        contentEntity.d = ColorApp.application.getResources().getString(descList[day % descList.size])

                        val titleDay = (Calendar.getInstance()[Calendar.DAY_OF_WEEK] + 5) % 7
                        val id: Int
                        // Weekday titles are used only when the dailypush_content flag is on;
                        // otherwise the title string is app_name.
                        if (isDailyContent) {
                            val titleList = intArrayOf(
                                    R.string.noti_daily_title_1,
                                    R.string.noti_daily_title_2,
                                    R.string.noti_daily_title_3,
                                    R.string.noti_daily_title_4,
                                    R.string.noti_daily_title_5,
                                    R.string.noti_daily_title_6,
                                    R.string.noti_daily_title_7)
                            id = titleList[titleDay % titleList.size]
                        } else {
                            id = R.string.app_name
                        }
                        contentEntity.c = ColorApp.application.getResources().getString(id)
                    }
                } else {
                    // Reached when enterHomeTime falls on today's date, so this request is
                    // rejected.
                    g1_2.J(1009, pushRequest.localData.type)
                    PushHelper.logDebug("local push show fail, today launched")

                    show = false
                }

            } else if (type == "1005") {
                // On the first call, with no stored time, the current time is stored and the push
                // is shown. A later call on the same calendar day is rejected, and one on a new
                // day stores a new time and is shown.
                val timeLong = Prefs.getLong("inCompletePushTime", -1L)
                if (timeLong != -1L) {
                    val calendar = Calendar.getInstance()
                    val calendar2 = Calendar.getInstance()
                    calendar2.timeInMillis = timeLong
                    val result = calendar[Calendar.YEAR] == calendar2[Calendar.YEAR] && calendar[Calendar.DAY_OF_YEAR] == calendar2[Calendar.DAY_OF_YEAR]
                    if (!result) {
                        // The timestamp is written here, before super.filter runs, so it is
                        // recorded even if the base filter rejects the request afterwards.
                        Prefs.putLong("inCompletePushTime", System.currentTimeMillis())
                    } else {
                        show = false
                    }
                } else {
                    Prefs.putLong("inCompletePushTime", System.currentTimeMillis())
                }

                if (show) {
                    val contentEntity: NotificationContentEntity? = contentEntities.get("1005")
                    if (contentEntity != null) {
                        contentEntity.d = ColorApp.application.getResources().getString(R.string.noti_unfinishpic_desc)
                    }

                } else {
                    // Reached when a 1005 push was already allowed today.
                    g1_2.J(1009, pushRequest.localData.type)
                    PushHelper.logDebug("local push show fail, today launched")

                    show = false
                }

            } else {
                PushHelper.logDebug("local push show fail, LocalPushData is illegal.")
                show = false
            }
        }

        // When the deque already holds two ids, the oldest is dropped first, so the deque never
        // holds more than two. A null request or null localData adds a null id.
        if (ids.size >= 2) {
            ids.removeFirst()
        }
        ids.addLast(pushRequest?.localData?.id)

        // A request rejected here never reaches the base filter. Otherwise the base filter's
        // answer is returned.
        return if (show) {
            super.filter(pushRequest)
        } else false
    }

}
