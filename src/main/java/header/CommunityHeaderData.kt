package header

/** The community list's header: the tab's title and the line below it. */
data class CommunityHeaderData(val title: String, val desc: String)
