/*
 * Lambda object whose every call returns the constant 1.4F.
 */
package app.cache

object LineSpacingProvider : () -> Float {
    override fun invoke(): Float = 1.4F
}
