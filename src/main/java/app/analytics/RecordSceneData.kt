/*
 * Holds per-scene statistics: accumulated cost, success and failure counters, and start and cancel
 * counts fixed at zero. Equality, hashing and the string form cover every field, counters
 * included.
 */
package app.analytics

/**
 * @Description 场景事件(scene打点)
 */
internal class RecordSceneData(
    val scene: String? = null,
    val subScene: String? = null
) {
    /**
     * Accumulated cost of the scene; it starts at zero, unlike the -1 sentinel in the action
     * record.
     */
    var costTime = 0L
    val startCount = 0
    var succeedCount = 0
    var failedCount = 0
    val cancelCount = 0

    /**
     * Mixes every field with the factor 31, matching equals, so the hash changes whenever the cost
     * or a counter changes.
     */
    override fun hashCode(): Int {
        var result = costTime.hashCode()
        result = 31 * result + startCount
        result = 31 * result + succeedCount
        result = 31 * result + failedCount
        result = 31 * result + cancelCount
        result = 31 * result + (scene?.hashCode() ?: 0)
        result = 31 * result + (subScene?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RecordSceneData(costTime=" +
                "$costTime, startCount=$startCount, succeedCount=$succeedCount," +
                " failedCount=$failedCount, cancelCount=$cancelCount, scene=$scene, subScene=$subScene)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecordSceneData) return false

        if (costTime != other.costTime) return false
        if (startCount != other.startCount) return false
        if (succeedCount != other.succeedCount) return false
        if (failedCount != other.failedCount) return false
        if (cancelCount != other.cancelCount) return false
        if (scene != other.scene) return false
        if (subScene != other.subScene) return false

        return true
    }


}
