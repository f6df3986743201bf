/*
 * Value carried by hiddenEvents: type names the source, such as FROM_SETTING, and id may be null.
 * Equality and hash cover both fields, and two null ids count as equal.
 */
package app.hidecolor

class HideColoredEvent(
        val type: String,
        val id: String?
) {
    override fun toString(): String {
        return "HideColoredEvent(type=$type, id=$id)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HideColoredEvent) return false

        if (type != other.type) return false
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + (id?.hashCode() ?: 0)
        return result
    }

}
