package app.net

/** How `app.network2.CacheInterceptor` answers a request: by its ordinal, 0 from the cache alone, 1..3 over the network. */
enum class CacheStrategy {
    CACHE_ONLY,
    NETWORK_ONLY,
    CACHE_OR_NETWORK,
    NETWORK_ONLY_SKIP_WRITE,
}
