/*
 * Creates a fresh nine-element float array, all zeros, on every call.
 */
package app.paintcolor

object FloatArrayFactory : () -> FloatArray {
    override fun invoke() = FloatArray(9)
}
