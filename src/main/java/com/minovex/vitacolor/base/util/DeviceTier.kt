/*
 * Scores device strength from total RAM, the highest CPU clock and screen density, and returns 0
 * on API levels below 26. The object is a function type, so it can be handed to lazy, which runs
 * it once. RAM and CPU clock each map to a small tier, and the final when combines both tiers with
 * density into the result.
 */
package com.minovex.vitacolor.base.util

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import app.util2.CpuInfo
import com.minovex.vitacolor.ColorApp
import java.io.File
import java.io.FileInputStream
import java.io.IOException

/**
 * Lazy device tier classification based on total RAM, peak CPU frequency and screen density.
 *
 * Higher values mean a stronger device; always 0 below API 26.
 */
internal object DeviceTier : () -> Any {
    override fun invoke(): Any {
        val context = ColorApp.appState.getApplication()
        if (Build.VERSION.SDK_INT >= 26) {
            System.currentTimeMillis()

            // --- Total RAM ---
            val activityManager =
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memoryInfo = ActivityManager.MemoryInfo().also(activityManager::getMemoryInfo)
            // Integer division to MB. For example, 3,900,000,000 bytes / 1,048,576 = 3719 MB,
            // which lands in ramTier 2.
            val totalRamMB = memoryInfo.totalMem / (1024 * 1024)

            val ramTier = when {
                totalRamMB <= 2000 -> 0
                totalRamMB <= 3000 -> 1
                totalRamMB <= 4000 -> 2
                totalRamMB <= 6000 -> 3
                else -> 4
            }

            // --- Peak CPU frequency ---
            var numCores = -1
            try {
                // The core count first tries the possible range file, then the present file, then
                // counts the matching cpu directories. Any exception leaves -1, so the frequency
                // loop below runs zero times.
                numCores = CpuInfo.readCpuCount("/sys/devices/system/cpu/possible")
                if (numCores == -1) numCores = CpuInfo.readCpuCount("/sys/devices/system/cpu/present")
                if (numCores == -1) numCores = File("/sys/devices/system/cpu/").listFiles(CpuInfo.CPU_DIR_FILTER)!!.size
            } catch (_: Exception) {
            }

            var maxCpuFreqKHz = -1
            try {
                for (i in 0 until numCores) {
                    val freqFile = File("/sys/devices/system/cpu/cpu$i/cpufreq/cpuinfo_max_freq")
                    if (freqFile.exists() && freqFile.canRead()) {
                        // Each core's cpuinfo_max_freq holds a kHz value. Its leading digits are
                        // parsed and the largest value across cores is kept; files that fail to
                        // parse are skipped.
                        FileInputStream(freqFile).use { input ->
                            val buf = ByteArray(128)
                            try {
                                input.read(buf)
                                var idx = 0
                                while (Character.isDigit(buf[idx].toInt()) && idx < buf.size) {
                                    idx++
                                }
                                val khz = Integer.parseInt(String(buf, 0, idx))
                                if (khz > maxCpuFreqKHz) maxCpuFreqKHz = khz
                            } catch (_: NumberFormatException) {
                            }
                        }
                    }
                }
                // This fallback runs when no core file gave a value. Only one read of up to 1024
                // bytes is taken from /proc/cpuinfo, and the first line starting with the key
                // supplies the clock.
                if (maxCpuFreqKHz == -1) {
                    FileInputStream("/proc/cpuinfo").use { input ->
                        var maxFreq = -1
                        val todo = "cpu MHz"
                        val buf = ByteArray(1024)
                        try {
                            var count = input.read(buf)
                            var i = 0; var j: Int; var start: Int
                            // Scan line starts for the "cpu MHz" key and parse the value after it
                            lines@ while (i < count) {
                                val char = buf[i].toChar()
                                if (char == '\n' || i == 0) {
                                    if (char == '\n') i++
                                    j = i
                                    while (j < count) {
                                        // The key is matched byte by byte from the line start. A
                                        // mismatch abandons the line, and a full match passes the
                                        // index of the key's last character to parseNumber.
                                        if (buf[j].toChar() == todo[j - i]) {
                                            if (j - i == todo.length - 1) {
                                                start = j
                                                maxFreq = CpuInfo.parseNumber(start, buf)
                                                break@lines
                                            }
                                        } else break
                                        j++
                                    }
                                }
                                i++
                            }
                        } catch (_: IOException) {
                        } catch (_: NumberFormatException) {
                        }
                        // Converts MHz to kHz to match the per-core values. If nothing matched, -1
                        // becomes -1000 and the maximum stays at -1.
                        maxFreq = maxFreq * 1000
                        if (maxFreq > maxCpuFreqKHz) maxCpuFreqKHz = maxFreq
                    }
                }
            } catch (_: IOException) {
                maxCpuFreqKHz = -1
            }

            // Convert to MHz for comparison
            val maxCpuFreqMHz = maxCpuFreqKHz / 1000

            val cpuTier = when {
                maxCpuFreqMHz <= 1600 -> 0
                maxCpuFreqMHz <= 2000 -> 1
                maxCpuFreqMHz <= 2500 -> 2
                else -> 3
            }

            val density = context.resources.displayMetrics.densityDpi

            return when {
                // Any weak factor forces 0, including a density below 320 dpi. Past that check,
                // ramTier 2 gives 1. Devices above 4000 MB get 2 when the clock exceeds 2000 MHz
                // and 1 otherwise; for example, 7600 MB at 2800 MHz gives ramTier 4, cpuTier 3 and
                // a result of 2.
                ramTier == 0 || ramTier == 1 || cpuTier == 0 || density < 320 -> 0
                ramTier == 2 && cpuTier >= 0 -> 1
                ramTier <= 2 -> -1
                cpuTier > 1 -> 2
                else -> 1
            }
        }
        return 0
    }
}
