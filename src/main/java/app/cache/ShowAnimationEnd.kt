package app.cache

/** The action an alpha animation runs when it starts showing its view. */
typealias ShowAnimationEnd = () -> Unit
