/*
 * Holds a picture id, its directory, optional coloured block ids and optional ColorData.
 */
package anim.state

import com.minovex.paintcolor.entity.ColorData
import java.io.File

data class ParamsData(
    val id: String,
    val directory: File,
    val coloredBlocks: ArrayList<Int>?,
    val colorData: ColorData?,
)
