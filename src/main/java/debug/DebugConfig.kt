package debug

/**
 * The engine's debug switches, all off in a normal run: [enabled] logs tile and IO details,
 * [debug] makes a thumbnail export without picture data throw, [showDebugInfo] draws the number
 * layer's debug text, [autoFill] is the colour config's auto-fill setting.
 */
object DebugConfig {
    @JvmField
    var enabled = false

    @JvmField
    var debug = false

    @JvmField
    var showDebugInfo = false

    @JvmField
    var autoFill = false
}
