package app.feedback

/** A picture's change, posted on [ImgEventBus]: its progress, its id and the kind ("default", "complete", "delete", "restart"). */
data class ImgEventMessage(val progress: Float, val id: String, val type: String)
