/*
 * Builds local push requests and hands them to t_2.postToPushThread. One is a repeating daily
 * request keyed 1002, whose time depends on the push_time preference. The other is a one-shot
 * request keyed 1005 for an image, carrying that image's thumbnail path. recentPushIds is the
 * shared deque that LocalPushFilter trims to two entries on each filtered request.
 */
package notification

import com.google.common.collect.t_2
import com.minovex.push.local.data.db.NotificationContentEntity
import com.vitastudio.color.paint.free.coloring.number.R
import app.base.Prefs
import app.dispatch5.DispatchRunnable2
import app.dispatch5.PushEvent
import app.util2.StorageUtils
import java.io.File
import java.util.Calendar
import java.util.HashMap
import java.util.Random
import vk.PushRequest

object LocalPushScheduler {

    /**
     * Starts empty with zero capacity; only LocalPushFilter adds to it and removes from it.
     */
    val recentPushIds = ArrayDeque<Int?>(0)

    fun scheduleDailyPush() {
        // A PushEvent for 1002 is posted before the request is built, and the request is posted
        // separately at the end.
        val pushEvent = PushEvent("1002", 2)
        t_2.postToPushThread(pushEvent)

        // 2.设置通知内容
        val contents: MutableMap<String, NotificationContentEntity> = HashMap()
        val content: NotificationContentEntity = NotificationContentEntity()
        content.b = "1002"
        content.f = R.drawable.ic_notify_launcher
        contents[content.b] = content

        // 3.设置附加数据
        val extras: MutableMap<String, String> = HashMap()
        extras["action"] = "vc.action.fcm.notification.local.daily"

        // 4.构建请求
        val builder = PushRequest.PushRequestBuilder()
        builder.setRepeat(true)
        builder.setContents(contents)
        builder.setContentKey("1002")
        val calendar = Calendar.getInstance()

        // i is 0 or 1, so the chosen minute is shifted by at most one.
        val i = Random().nextInt(2)
        // A push_time of "a" gives 19:00 or 19:01, and "b" gives 20:30 or 20:31. Any other value,
        // including a missing one, gives 20:00 or 20:01. Milliseconds keep the current value.
        val pushTime= Prefs.getString("push_time")
        if("a" == pushTime){
            calendar[Calendar.HOUR_OF_DAY] = 19
            calendar[Calendar.MINUTE] = i
            calendar[Calendar.SECOND] = 0
        }else if("b" == pushTime){
            calendar[Calendar.HOUR_OF_DAY] = 20
            calendar[Calendar.MINUTE] = i+30
            calendar[Calendar.SECOND] = 0
        }else{
            calendar[Calendar.HOUR_OF_DAY] = 20
            calendar[Calendar.MINUTE] = i
            calendar[Calendar.SECOND] = 0
        }
        //如果当前时间超过设定时间，则设置为明天
        val cal = Calendar.getInstance()
        // Example: with the default time, a call at 21:15 moves the trigger to 20:00 or 20:01
        // tomorrow.
        if(cal.after(calendar)){
            calendar.add(Calendar.DATE, 1);
        }
        builder.setTriggerTime(calendar.getTimeInMillis())
        // The request repeats every 86,400,000 ms, which is 24 hours.
        builder.setIntervalMillis(86400000L)
        builder.setExtras(extras)
        val request = builder.build()
        t_2.postToPushThread(DispatchRunnable2(request, 12))
    }

    // 两个小时后提醒
    fun scheduleIncompletePush(imgId: String) {
        // 2.设置通知内容
        val contents: MutableMap<String, NotificationContentEntity> = HashMap()
        val content: NotificationContentEntity = NotificationContentEntity()
        content.b = "1005"
        val dir = StorageUtils.getStorageDir("VitaColor" + File.separator + imgId, false)
        // The thumbnail path is the imgId followed by "thumb" inside the VitaColor/imgId storage
        // directory. It is stored in h and k and in the img_thumb extra.
        val imgThumbName = "${imgId}thumb"
        content.h = File(dir, imgThumbName).absolutePath
        content.k = content.h
        contents[content.b] = content

        // 3.设置附加数据
        val extras: MutableMap<String, String> = HashMap()
        extras["img_thumb"] = content.h
        extras["action"] = "vc.action.notification.local.incomplete"
        extras["color_id"] = imgId

        // 4.构建请求
        val builder = PushRequest.PushRequestBuilder()
        builder.setRepeat(false)
        builder.setContents(contents)
        builder.setContentKey("1005")

        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = 20
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0

        val now: Calendar = Calendar.getInstance()
        // Examples: at 14:30 the trigger is 16:30 today, keeping the current minute and second. At
        // 19:10 two hours later would be hour 21, which is past 20, so the trigger is 10:00:00
        // tomorrow. At 20:05 the time is already after 20:00, so the trigger is also 10:00:00
        // tomorrow.
        if (now.after(calendar)) {
            calendar.add(Calendar.DATE, 1)
            calendar[Calendar.HOUR_OF_DAY] = 10
        } else {
            val hour: Int = now[Calendar.HOUR_OF_DAY] + 2
            // An hour of exactly 20 is still allowed, so a call at 18:59 fires at 20:59 today.
            if (hour > 20) {
                calendar.add(Calendar.DATE, 1)
                calendar[Calendar.HOUR_OF_DAY] = 10
            } else {
                now[Calendar.HOUR_OF_DAY] = hour
                calendar.timeInMillis = now.timeInMillis
            }
        }
        builder.setTriggerTime(calendar.timeInMillis)

        builder.setExtras(extras)
        val request = builder.build()
        // Unlike the daily request, this one sets no interval and is built with repeat off.
        t_2.postToPushThread(DispatchRunnable2(request, 12))
    }


}
