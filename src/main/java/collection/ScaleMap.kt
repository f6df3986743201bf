package collection

import androidx.collection.ArrayMap

/**
 * The map the engine keeps per scale or sample size (tiles, sizes); an ArrayMap.
 */
class ScaleMap<K, V> : ArrayMap<K, V>()
