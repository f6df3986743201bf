package debug

/**
 * The engine's debug switches, all off in a normal run: [enabled] logs tile and IO details,
 * [debug] keeps thumbnails unencrypted, [showDebugInfo] draws region numbers' ids,
 * [autoFill] is the colour config's auto-fill setting.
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
