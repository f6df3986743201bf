package app.analytics

/**
 * The steps of a traced action. START opens a record, PAUSE and RESUME move its clock, and
 * SUCCESS, FAIL and CANCEL close it and are reported under their eventName.
 */
enum class ActionType(val eventName: String) {
    START("start"),
    PAUSE("pause"),
    RESUME("resume"),
    SUCCESS("success"),
    FAIL("fail"),
    CANCEL("cancel")
}
