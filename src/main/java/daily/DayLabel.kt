package daily

/** The date a daily picture is shown under: its year, month name and day of the month. */
class DayLabel {
    var year: String = ""
    var month: String = ""
    var day: Int = 0
}
