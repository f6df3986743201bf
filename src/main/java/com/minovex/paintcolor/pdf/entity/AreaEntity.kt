/*
 * Grows a bounding box from recorded points and exposes it as int arrays at full, half and quarter
 * scale.
 */
package com.minovex.paintcolor.pdf.entity

data class AreaEntity(
    var minX: Float = 0f,
    var minY: Float = 0f,
    var maxX: Float = 0f,
    var maxY: Float = 0f
) {

    val width: Int
        get() = (maxX - minX).toInt()

    val height: Int
        get() = (maxY - minY).toInt()

    val intArray: IntArray
        get() = intArrayOf(minX.toInt(), minY.toInt(), maxX.toInt(), maxY.toInt())
    /**
     * Each bound is truncated to int before dividing, e.g. maxX 10.9 becomes 10, then 2.
     */
    val poorReplayIntArray: IntArray
        get() = intArrayOf(
            (minX.toInt() / 4), (minY.toInt() / 4),
            (maxX.toInt() / 4), (maxY.toInt() / 4)
        )

    val replayIntArray: IntArray
        get() = intArrayOf(
            (minX.toInt() / 2), (minY.toInt() / 2),
            (maxX.toInt() / 2), (maxY.toInt() / 2)
        )

    /**
     * Bounds start at zero, so the origin stays inside; recording (5,7) then (9,3) gives minX 0,
     * maxX 9, maxY 7.
     */
    fun record(x: Float, y: Float) {
        if (x < minX) {
            minX = x
        }
        if (x > maxX) {
            maxX = x
        }
        if (y < minY) {
            minY = y
        }
        if (y > maxY) {
            maxY = y
        }
    }
}
