/*
 * Builds an SvgData from a region file that is first decrypted through DataLib and, if that fails,
 * read as plain JSON. Region paths are then parsed from path data in parallel coroutines. Each row
 * of co becomes a ColorOfPanel whose listed regions are reset, coloured and collected into
 * allRegions, with sub-colours taken from an optional decrypted plans file. The paths of the
 * collected regions are merged into one total path. A missing region file, JSON that cannot be
 * parsed, or a null re list yields null.
 */
package app.svg.loader

import android.graphics.Color
import android.graphics.Path
import androidx.core.graphics.PathParser
import logging.LogUtils as LearningsUtils
import com.minovex.color.crypt.DataLib
import com.minovex.paintcolor.config.PaintMode
import com.minovex.paintcolor.entity.ColorOfPanel
import com.minovex.paintcolor.pdf.entity.ZipCenterPlansInfo
import com.minovex.paintcolor.svg.entity.SvgData
import com.minovex.paintcolor.svg.entity.SvgRegionInfo
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import paint.codec.ColorDataParser
import app.image2.IoUtils

class SvgRegionLoader(
    private val svgFile: File,
    private val plansFile: File
) {
    /**
     * This is a CoroutineScope extension, so the async calls below run as children of the caller's
     * scope, and awaitAll suspends until every chunk is done.
     */
    suspend fun CoroutineScope.loadRegion(): SvgData? {
        val result: SvgData? = if (svgFile.exists()) {
            try {
                val path = svgFile.absolutePath
                val decrypted = DataLib.decryptFile(path)
                val str = decrypted?.let { String(it, StandardCharsets.UTF_8) }
                com.alibaba.fastjson2.JSON.parseObject(
                    str,
                    SvgData::class.java
                ) as SvgData?
            } catch (e: Exception) {
                // Any failure in the decrypt or the parse ends up here and starts the plain-JSON
                // retry; if that also fails, the result is null.
                e.printStackTrace()
                // Fall back to reading the file as plain JSON
                try {
                    var pictureJsonData: String? = null
                    if (svgFile.exists()) {
                        try {
                            pictureJsonData = IoUtils.readStreamToString(
                                FileInputStream(svgFile)
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    com.alibaba.fastjson2.JSON.parseObject(
                        pictureJsonData,
                        SvgData::class.java
                    ) as SvgData?
                } catch (e: Exception) {
                    null
                }
            }
        } else null

        result?.paintMode = PaintMode.SVG
        val data = result ?: return null

        // SVG 加载逻辑
        val regionInfos = data.re ?: return null

        val size = regionInfos.size
        // Split the regions into three parts that are processed in parallel
        val chunkSize = (regionInfos.size / 3).coerceAtLeast(1)

        // Each chunk holds size/3 regions, with at least one, so there can be more than three
        // chunks. For example, 10 regions give a chunkSize of 3 and chunks of 3, 3, 3 and 1, while
        // 2 regions give two chunks of 1.
        val tasks = regionInfos.chunked(chunkSize).map { regions ->
            suspend {
                regions.forEach { region ->
                    if (region.c != null) {
                        region.filling = false
                        region.filled = false
                        region.selected = false
                    }
                    region.path = region.path ?: region.p?.let { PathParser.createPathFromPathData(it) }
                }
            }
        }
        val deferredTasks = tasks.map { task ->
            async(Dispatchers.Default) {
                task()
            }
        }
        deferredTasks.awaitAll()

        // 初始化 region 列表
        data.mRegionAnimList = ArrayList()
        // Fresh lists replace any that came from the JSON. Only the co rows below fill allRegions,
        // so a region that no row names stays out of it and out of the total path.
        data.allRegions = ArrayList()
        data.filledRegions = ArrayList()
        data.selectRegions = ArrayList()
        data.notFilledRegions = ArrayList()
        data.showRegions = ArrayList()
        data.coloredRegions = ArrayList()
        data.colorPanel = ArrayList()

        // 解析 plansFile
        var zipCenterPlansInfo: ZipCenterPlansInfo? = null
        // A missing plans file, or a failed decrypt or parse, leaves zipCenterPlansInfo null, and
        // it is passed to parseSubColors as it is.
        if (plansFile.exists()) {
            try {
                val path = plansFile.absolutePath
                val decrypted = DataLib.decryptFile(path)
                val str = IoUtils.readStreamToString(
                    ByteArrayInputStream(decrypted!!)
                )
                zipCenterPlansInfo = com.alibaba.fastjson2.JSON.parseObject(
                    str,
                    ZipCenterPlansInfo::class.java
                ) as ZipCenterPlansInfo?
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // 获取 subColors
        val subColors = ColorDataParser.parseSubColors(zipCenterPlansInfo?.subcolor)

        // parseColorOfBlock
        val parsed = ArrayList<ColorOfPanel>()
        val colorIds = data.co
        if (colorIds != null) {
            // A row is either "color|indices" or "color|subColor|indices". For "#FF0000|3,5", the
            // sub-colour is looked up in subColors by the parsed colour, and regions 3 and 5 are
            // assigned. Rows with any other part count leave blockArrayLine empty.
            for (row in colorIds) {
                val parts = row?.split("|")
                val colorOfPanel = ColorOfPanel()
                if (parts != null) {
                    var blockArrayLine = ""
                    try {
                        if (parts.size == 2) {
                            colorOfPanel.color = Color.parseColor(parts[0])
                            blockArrayLine = parts[1]
                            val key = colorOfPanel.color
                            val original = subColors[key]
                            colorOfPanel.subColor = original
                        } else if (parts.size == 3) {
                            colorOfPanel.color = Color.parseColor(parts[0])
                            colorOfPanel.subColor = Color.parseColor(parts[1])
                            blockArrayLine = parts[2]
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // An empty blockArrayLine splits into one empty string whose toInt throws, so
                    // no regions are assigned. A bad or out-of-range index ends the row but keeps
                    // the regions assigned before it.
                    val regionIndices = blockArrayLine.split(",")
                    try {
                        for (idxStr in regionIndices) {
                            val region = data.re!![idxStr.toInt()]
                            if (region.c != null) {
                                region.filling = false
                                region.filled = false
                                region.color = colorOfPanel.color
                                region.selected = false
                                // Regions are keyed by b, so of two regions sharing a b only the
                                // later is kept. A region named in two rows enters allRegions
                                // twice and adds its path twice.
                                colorOfPanel.regions.put(region.b, region)
                                data.allRegions.add(region)
                            }
                        }
                    } catch (e: Exception) {
                        LearningsUtils.logErrorFormatted(("[parseColorOfBlock] blocks error"))
                    }
                }
                // The panel is added even for a null row or one whose colours failed to parse, so
                // colorPanel stays aligned with co.
                parsed.add(colorOfPanel)
            }
        }
        data.colorPanel = parsed

        // Merge the paths of all SVG regions
        val path = Path()
        for (region in data.allRegions) {
            if (region is SvgRegionInfo) {
                val region = region as SvgRegionInfo
                region.path?.let { p -> path.addPath(p) }
            }
        }
        data.mTotalBlockPath = path
        return data
    }
}
