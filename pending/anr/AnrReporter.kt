/*
 * Gathers report files from the report directory, builds a ReportData for each and drops those
 * whose isValid returns false. It sorts the rest with MultiComparator kind 0 and sends at most
 * five as a JSON array under "anr_reports". The callback receives the full sorted list. Any
 * Throwable goes to CrashTracker rather than propagating.
 */
package anr

import callbacks.ReportsCallback
import com.facebook.internal.v_2
import fensatix.CrashTracker
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONArray
import reports.BonusRewardViewModel
import reports.ReportData
import reports.ReportFileFilter

object AnrReporter {

    @JvmField
    val running = AtomicBoolean(false)

    @JvmStatic
    fun sendAnrReports() {
        // Returns at once while CrashTracker reports this class as tracked.
        if (CrashTracker.isTracked(AnrReporter::class.java)) {
            return
        }
        try {
            if (v_2.t()) {
                return
            }
            val dir = BonusRewardViewModel.getReportDir()
            // A missing directory or a failed listing gives an empty array, so an empty JSON array
            // is still sent.
            val files = dir?.listFiles(ReportFileFilter(0)) ?: emptyArray()
            val reports = files.map { ReportData(it) }
                .filter { it.isValid() }
                .sortedWith(MultiComparator(0))
            val array = JSONArray()
            // At most five reports are sent per run.
            for (i in 0 until minOf(reports.size, 5)) {
                array.put(reports[i])
            }
            // The callback gets every valid report, not only the five put in the array.
            BonusRewardViewModel.sendReports("anr_reports", array, ReportsCallback(reports, 2))
        } catch (e: Throwable) {
            CrashTracker.reportCrash(AnrReporter::class.java, e)
        }
    }
}
