package app.net

/**
 * Sent as a Retrofit `@Tag` with a request: the key its response is cached under and how the cache is used
 * (`app.network2.CacheInterceptor` reads it).
 */
data class CacheConfig(val cacheKey: String, val cacheStrategy: CacheStrategy)
