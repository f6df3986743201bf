package callback

/**
 * A callback taking three values.
 */
typealias TriConsumer<A, B, C, R> = (A, B, C) -> R
