/*
 * Decodes two pipe-separated encodings of per-color data: numbered center records and
 * color-to-subcolor pairs. Null or empty input gives an empty collection, and a repeated key
 * overwrites the earlier entry.
 */
package paint.codec

import android.graphics.Color
import android.text.TextUtils
import android.util.ArrayMap
import android.util.SparseArray
import logging.LogUtils
import com.minovex.paintcolor.svg.entity.Center

object ColorDataParser {

    @JvmStatic
    fun parseCenters(colorCenters: String?, colorVersion: Float): SparseArray<Center> {
        if (TextUtils.isEmpty(colorCenters)) return SparseArray()
        // Each entry is number,right,top,average; a non-numeric field or fewer than four fields
        // throws out of the method.
        val colorCenterString = colorCenters!!.split(Regex("\\|"))
        val colorCenterList = SparseArray<Center>(colorCenterString.size)
        colorCenterString.forEach {
            val strings = it.split(Regex(","))

            val number = strings[0].toInt()
            val right = strings[1].toFloat()
            val top = strings[2].toFloat()
            val average = strings[3].toFloat()
            // Versions above 1 divide coordinates by the version and average by its square:
            // version 2 turns 3,10,20,40 into key 3 with Center(5, 10, 10).
            val center: Center = if (colorVersion > 1F) {
                Center(right / colorVersion, top / colorVersion, average / colorVersion / colorVersion)
            } else {
                Center(right, top, average)
            }
            colorCenterList.put(number, center)
        }
        return colorCenterList
    }

    @JvmStatic
    fun parseSubColors(subColorString: String?): ArrayMap<Int, Int> {
        if (TextUtils.isEmpty(subColorString)) return ArrayMap()
        val subColorStrings = subColorString!!.split(Regex("\\|"))
        val subColorsMap = ArrayMap<Int, Int>(subColorStrings.size)
        subColorStrings.forEach {
            try {
                // Each entry is two hex RGB values joined by a colon; the FF prefix makes both
                // opaque ARGB colors, so FF0000:00FF00 maps 0xFFFF0000 to 0xFF00FF00.
                val strings = it.split(Regex(":"))
                val colorStr = "#FF" + strings[0]
                val tempColor = Color.parseColor(colorStr)

                val subColorStr = "#FF" + strings[1]
                val subTempColor = Color.parseColor(subColorStr)

                subColorsMap[tempColor] = subTempColor
            } catch (e: Exception) {
                LogUtils.logErrorFormatted("paint_operator", "subColor decode error $it")
            }
        }
        return subColorsMap
    }

}
