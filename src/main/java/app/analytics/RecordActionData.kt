/*
 * Holds one timed action: scene, optional sub-scene, action type and a start time, plus an
 * accumulated cost in milliseconds. Equality and hashing use only the four constructor fields, so
 * the cost never affects matching.
 */
package app.analytics

/**
 * @Description 行为记录(action打点)
 */
internal class RecordActionData(
    val scene: String,
    val subScene: String?,
    val action: ActionType,
    var startTime: Long
) {
    // 初始时为-1
    // 当发生有效累积时变为0
    var costTime = -1L

    /**
     * Adds the time since startTime without resetting startTime. The -1 sentinel is first raised
     * to 0, so cost -1, start 1000 and now 1500 give 500.
     */
    fun accumulateTime() {
        if (costTime <= 0L) costTime = 0
        costTime += System.currentTimeMillis() - startTime
    }

    override fun toString(): String {
        return "RecordActionData(scene=$scene, subScene=$subScene, action=$action, startTime=$startTime)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecordActionData) return false
        if (scene != other.scene) return false
        if (subScene != other.subScene) return false
        if (action != other.action) return false
        if (startTime != other.startTime) return false
        return true
    }

    override fun hashCode(): Int {
        var result = scene.hashCode()
        result = 31 * result + (subScene?.hashCode() ?: 0)
        result = 31 * result + action.hashCode()
        result = 31 * result + startTime.hashCode()
        return result
    }
}
