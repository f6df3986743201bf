/*
 * Reads CPU facts from text. It can take a count from a range line such as "0-7", read the first
 * decimal number on a line of bytes, or filter directory entries by their "cpu" prefix.
 */
package app.util2

import java.io.BufferedReader
import java.io.File
import java.io.FileFilter
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

object CpuInfo {

    // Accepts files named "cpu" followed only by digits
    val CPU_DIR_FILTER: FileFilter = CpuDirFilter()

    /**
     * Only the first line of the file at path is read and parsed as a range. An IOException while
     * opening or reading gives -1.
     */
    fun readCpuCount(path: String): Int {
        var stream: InputStream? = null
        try {
            val f = FileInputStream(path)
            stream = f
            val r = BufferedReader(InputStreamReader(f))
            val line: String = r.readLine()!!
            r.close()
            return parseCpuRange(line)
        } catch (ignored: IOException) {
        } finally {
            try {
                stream?.close()
            } catch (ignored: IOException) {
            }
        }
        return -1
    }

    fun parseCpuRange(cpuRange: String?): Int {
        // A range like "0-3" gives a count of 4; anything else gives -1
        if (cpuRange != null && cpuRange.matches(Regex("0-[\\d]+$"))) {
            val mIndex = cpuRange.substring(2)
            return Integer.parseInt(mIndex) + 1
        }
        return -1
    }

    /**
     * Scans bytes from start up to a newline and parses the first run of digits. For example,
     * "MemTotal: 512 kB" from index 0 gives 512. If a newline or the array end comes first, the
     * result is -1.
     */
    fun parseNumber(start: Int, bytes: ByteArray): Int {
        var result = -1
        var i = start

        while (i < bytes.size) {
            val c = bytes[i].toChar()
            if (c == '\n') {
                // line end, no number
                break
            } else if (Character.isDigit(bytes[i].toInt())) {
                val start = i
                i += 1
                // digit
                while (i < bytes.size) {
                    if (!Character.isDigit(bytes[i].toInt())) {
                        break
                    }
                    i += 1
                }
                result = Integer.parseInt(String(bytes, start, i - start))
                break
            }
            i += 1
        }
        return result
    }

    private class CpuDirFilter : FileFilter {
        override fun accept(pathname: File): Boolean {
            val name = pathname.name
            if (name.startsWith("cpu")) {
                val length = name.length
                // A name of just "cpu" passes, because the loop then runs zero times.
                for (i in 3 until length) {
                    if (!Character.isDigit(name[i])) {
                        return false
                    }
                }
                return true
            }
            return false
        }
    }
}
