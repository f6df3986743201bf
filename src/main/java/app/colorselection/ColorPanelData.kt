/*
 * Holds one color panel entry: fixed block, color, number and subColor values plus mutable
 * selection, progress, removal and animation state; data class equality includes the var fields.
 */
package app.colorselection

data class ColorPanelData(
        @JvmField
        val blockNo: Int = 0,
        @JvmField
        val color: Int? = 0,
        @JvmField
        val number: Int = 0,
        val subColor: Int? = null,
        var selected: Boolean = false,
        var progress: Float = 0F,
        var toRemove: Boolean = false,
        var needSelectAnimation: Boolean = false)
