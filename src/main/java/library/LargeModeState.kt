package library

/** The library grid's picture size: 2 normal, 3 large (stored as "normal"/"large" under `k_s_large_mode`). */
object LargeModeState {
    var mode = 2
}
