package app.home.callback

import data.json.AppComponents
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import notification.LocalPushScheduler
import java.util.Calendar

/**
 * Run when the app goes to the background: the picture last coloured today and left unfinished gets the
 * unfinished-picture reminder, as DailyPlayedRecorder does when such a picture is saved.
 */
internal class TodayCheckCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val details = withContext(Dispatchers.IO) {
            AppComponents.lazyComponents.database().imgDetailDao().getAllDetails()
        }
        val today = Calendar.getInstance()
        // u_time is in seconds.
        val unfinishedToday = details.filter { it.progress > 0f && it.progress < 1f }.filter {
            val day = Calendar.getInstance().apply { timeInMillis = it.u_time * 1000 }
            day[Calendar.YEAR] == today[Calendar.YEAR] && day[Calendar.DAY_OF_YEAR] == today[Calendar.DAY_OF_YEAR]
        }.maxByOrNull { it.u_time } ?: return
        LocalPushScheduler.scheduleIncompletePush(unfinishedToday.id)
    }
}
