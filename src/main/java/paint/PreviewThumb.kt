package paint

/** The size of the thumbnail a preview is opened from: its width on screen and the size it was loaded at. */
object PreviewThumb {
    var width = 0
    var loadSize = 0
}
