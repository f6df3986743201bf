package engine

import anim.state.ParamsData
import java.io.File

/** The project's test pictures (tools/make-pictures.py): 16x16, regions 1..4, panel red (1,4), blue (2), green (3). */
object Pictures {
    const val RED = 0xFFE53935.toInt()
    const val BLUE = 0xFF1E88E5.toInt()
    const val GREEN = 0xFF43A047.toInt()

    fun dir(format: String): File = File(Pictures::class.java.getResource("/pictures/$format")!!.toURI())

    fun params(format: String, colored: ArrayList<Int>? = null) = ParamsData(format, dir(format), colored, null)
}
