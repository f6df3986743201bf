/*
 * Implements many orderings in one Comparator, chosen by kind. Each branch casts both arguments to
 * one type, so passing the wrong type throws ClassCastException. AnrReporter uses kind 0 to sort
 * reports. Kinds 11 to 19 delegate to static compare functions. Any kind not handled earlier,
 * including negative values, compares spans.
 */
package anr

import adsdk.data.AdView2
import cache.CacheEntry
import colors.ColorErrorCallback
import com.google.android.exoplayer2.n_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.a0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.s
import fensatix.CrashTracker
import events.EventRecord
import io.bidmachine.ads.networks.gam.VersionManager
import io.bidmachine.ads.networks.gam.versions.VersionWrapper
import io.bidmachine.media3.exoplayer.dash.BaseUrlExclusionList
import io.bidmachine.media3.exoplayer.dash.manifest.BaseUrl
import io.bidmachine.media3.exoplayer.offline.Download
import io.bidmachine.media3.exoplayer.offline.DownloadManager
import io.bidmachine.media3.exoplayer.trackselection.DefaultTrackSelector
import io.bidmachine.media3.extractor.metadata.mp4.SlowMotionData
import io.bidmachine.media3.extractor.text.webvtt.WebvttCueInfo
import io.bidmachine.media3.ui.SpannedToHtmlConverter
import java.util.Collections
import reports.ReportData
import selection.ApsHelper
import java.util.Comparator

class MultiComparator(val kind: Int) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int = when (kind) {

        0 -> {
            val a = o1 as ReportData
            val b = o2 as ReportData
            var result = 0
            // While the class is tracked, or when compareWith throws, the result stays 0, so the
            // two reports count as equal. The failure is passed to CrashTracker instead of
            // breaking the sort.
            if (!CrashTracker.isTracked(AnrReporter::class.java)) {
                try {
                    result = a.compareWith(b)
                } catch (e: Throwable) {
                    CrashTracker.reportCrash(AnrReporter::class.java, e)
                }
            }
            result
        }
        1 -> {
            val a = o1 as EventRecord
            val b = o2 as EventRecord
            val ca = a.timestamp
            val cb = b.timestamp
            // Sorts newest first: timestamps 5 and 9 give 9.compareTo(5) = 1, so a sorts after b.
            // A null timestamp on a gives -1. If a has a timestamp and b does not, the result is
            // 1.
            if (ca == null) -1 else cb?.compareTo(ca) ?: 1
        }
        2 -> {
            val a = o1 as CacheEntry
            val b = o2 as CacheEntry
            // Sorts ascending by time, so older entries come first.
            when {
                a.time < b.time -> -1
                a.time == b.time -> 0
                else -> 1
            }
        }
        3 -> {
            val c1 = o1 as n_2
            val c2 = o2 as n_2
            // Sorts descending by j through subtraction. For c1.j = 3 and c2.j = 7 the result is
            // 4, so c1 sorts after c2.
            c2.j - c1.j
        }
        4 -> {
            val left = o1 as Int
            val right = o2 as Int
            0
        }
        5 -> {
            val l1 = o1 as List<ApsHelper.Candidate>
            val l2 = o2 as List<ApsHelper.Candidate>
            // Ranks each list by its largest candidate. Collections.max throws
            // NoSuchElementException on an empty list.
            val s1 = Collections.max(l1)
            val s2 = Collections.max(l2)
            s1.compareTo(s2)
        }
        6 -> ApsHelper.Entry.compareEntries(o1 as ApsHelper.Entry, o2 as ApsHelper.Entry)
        7 -> {
            val ia = o1 as com.google.android.exoplayer2.ui.c_2.b_2
            val ib = o2 as com.google.android.exoplayer2.ui.c_2.b_2
            // Sorts by b descending. Ties fall back to c ascending, then to d ascending.
            var r = Integer.compare(ib.b, ia.b)
            if (r == 0) {
                r = ia.c.compareTo(ib.c)
                if (r == 0) r = ia.d.compareTo(ib.d)
            }
            r
        }
        8 -> {
            val left = o1 as ColorErrorCallback.Sample
            val right = o2 as ColorErrorCallback.Sample
            left.score.compareTo(right.score)
        }
        9 -> {
            val i1 = o1 as AdView2
            val i2 = o2 as AdView2
            val d1 = i1.score
            val d2 = i2.score
            // Sorts by score descending. Scores 0.8 and 0.5 give -1, so the higher score comes
            // first.
            when {
                d1 == d2 -> 0
                d1 < d2 -> 1
                else -> -1
            }
        }
        10 -> {
            val item1 = o1 as a0_2
            val item2 = o2 as a0_2
            val v2 = s.a(item2)
            val v1 = s.a(item1)
            // Arguments are swapped, so items sort by the value s.a returns in descending order.
            v2.compareTo(v1)
        }
        11 -> VersionManager.a(o1 as VersionWrapper, o2 as VersionWrapper)
        12 -> BaseUrlExclusionList.a(o1 as BaseUrl, o2 as BaseUrl)
        13 -> DownloadManager.c_2.a(o1 as Download, o2 as Download)
        14 -> DefaultTrackSelector.e_2.compareSelections(
            o1 as List<DefaultTrackSelector.e_2>,
            o2 as List<DefaultTrackSelector.e_2>
        )
        15 -> DefaultTrackSelector.b_2.compareSelections(
            o1 as List<DefaultTrackSelector.b_2>,
            o2 as List<DefaultTrackSelector.b_2>
        )
        16 -> DefaultTrackSelector.f_2.a(o1 as DefaultTrackSelector.f_2, o2 as DefaultTrackSelector.f_2)
        17 -> DefaultTrackSelector.f_2.c(o1 as DefaultTrackSelector.f_2, o2 as DefaultTrackSelector.f_2)
        18 -> SlowMotionData.Segment.b(o1 as SlowMotionData.Segment, o2 as SlowMotionData.Segment)
        19 -> io.bidmachine.media3.extractor.text.webvtt.c_2.a(o1 as WebvttCueInfo, o2 as WebvttCueInfo)
        else -> {
            // Handles every kind outside 0 to 19.
            val spanA = o1 as SpannedToHtmlConverter.b_2
            val spanB = o2 as SpannedToHtmlConverter.b_2
            SpannedToHtmlConverter.b_2.b(spanA, spanB)
        }
    }
}
