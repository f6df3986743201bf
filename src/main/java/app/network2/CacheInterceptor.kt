/*
 * Serves and stores HTTP responses for requests tagged with a CacheConfig, and passes untagged
 * requests straight down the chain. intercept rebuilds a candidate response from the ResponseCache
 * entry under the request's key. OkHttp's internal CacheStrategy then decides whether that
 * response is usable and whether a conditional network request is needed. The configured strategy
 * picks the path: answer from cache only, go to the network when connected, or pass through. GET
 * responses are written back through CacheTeeSource as they are read, mutating methods evict the
 * stored entry, and errorResponse turns misses and 304 replies into JSON-bodied responses.
 */
package app.network2

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import app.net.CacheConfig
import app.net.CacheStrategy
import app.util2.JsonUtils
import com.minovex.vitacolor.ColorApp
import com.minovex.vitacolor.net.ResponseStatus
import com.minovex.vitacolor.net.ResultData
import com.minovex.vitacolor.net.exception.NoNetworkException
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody.Companion.asResponseBody
import okhttp3.internal.cache.CacheStrategy as HttpCacheStrategy
import okhttp3.internal.http.RealInterceptorChain
import okhttp3.internal.http.promisesBody
import okio.ByteString.Companion.encodeUtf8
import okio.buffer
import java.io.File
import java.io.IOException
import java.util.HashMap

class CacheInterceptor : Interceptor {

    /**
     * Disk cache in a "retrofit" directory under the app cache dir. It is created on first use, so
     * only tagged requests open it, and it is shared by every call through this interceptor
     * instance.
     */
    val cache by lazy {
        val cacheFile = File(ColorApp.getAppContext().cacheDir, "retrofit")
        ResponseCache(cacheFile)
    }


    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val realChain = chain as RealInterceptorChain
        val request = realChain.request()
        val config = request.tag(CacheConfig::class.java)
        val cacheStrategy = config?.cacheStrategy
        if (cacheStrategy == null) {
            return realChain.proceed(request)
        } else {
            //获取缓存
            val cacheKey = if (config == null) request.url.toString().encodeUtf8().md5().hex() else "retro_" + config.cacheKey
            // Rebuilds a full Response, body included, from the stored entry, so CacheStrategy can
            // judge freshness from the saved headers and timestamps; null means nothing usable was
            // found.
            val cacheResponse: Response? = run {
                val cacheEntry: ResponseCache.Entry = try {
                    cache.get(cacheKey) ?: return@run null
                } catch (e: IOException) { // The cache cannot be read. Ignore.
                    return@run null
                }
                val contentType: String? = cacheEntry.responseHeaders["Content-Type"]
                val contentLength: String? = cacheEntry.responseHeaders["Content-Length"]
                val cacheRequest: Request = Request.Builder()
                    .url(cacheEntry.url)
                    .method(cacheEntry.requestMethod, null)
                    .headers(cacheEntry.requestHeaders)
                    .build()
                val response = Response.Builder()
                        .request(cacheRequest)
                        .protocol(cacheEntry.protocol)
                        .code(cacheEntry.code)
                        .message(cacheEntry.message)
                        .headers(cacheEntry.responseHeaders)
                        .body(cache.body(cacheKey, contentType, contentLength))
                        .sentRequestAtMillis(cacheEntry.sentRequestAtMillis)
                        .receivedResponseAtMillis(cacheEntry.receivedResponseAtMillis)
                        .build()
                // The key comes from the config rather than the URL, so an entry may belong to
                // another URL or method; such an entry is dropped and its body closed to release
                // the cache file.
                if (cacheEntry.url == request.url && cacheEntry.requestMethod == request.method) {
                    response
                } else {
                    response.body?.let { body ->
                        body.close()
                    }
                    null
                }
            }
            val now = System.currentTimeMillis()
            // compute() applies HTTP caching rules: a fresh entry yields a null networkRequest, a
            // stale entry with validators yields a conditional networkRequest alongside the
            // cacheResponse, and an unusable entry yields a null cacheResponse.
            val strategy = HttpCacheStrategy.Factory(now, request, cacheResponse).compute()
            val networkRequest = strategy.networkRequest
            val cacheResponse1 = strategy.cacheResponse
            // Once the strategy rejects the entry nothing else will read its body, so it is closed
            // here.
            if (cacheResponse != null && cacheResponse1 == null) {
                cacheResponse.body?.close()
            }
            // The first strategy answers from the cache only
            if (cacheStrategy.ordinal == 0) {
                if (cacheResponse1 != null) {
                    var cacheResponseData = cacheResponse1
                    if (cacheResponse1.body != null) {
                        // OkHttp rejects a cacheResponse that still carries a body, so the copy
                        // attached as cacheResponse is stripped, while the returned response keeps
                        // the cached body for the caller.
                        cacheResponseData = cacheResponse1.newBuilder().body(null).build()
                    }
                    return cacheResponse1.newBuilder().cacheResponse(cacheResponseData).build()
                } else {
                    // When nothing usable is cached, the caller gets HTTP 200 whose JSON status
                    // carries 504.
                    return errorResponse(504, request, null)
                }
            }
            // Ordinals above 3 bypass both cache reads and writes.
            if (cacheStrategy.ordinal !in 1..3) {
                cacheResponse1?.body?.close()
                return realChain.proceed(request)
            }

            val context = ColorApp.getAppContext()
            // Without the ACCESS_NETWORK_STATE permission, or if the lookup throws, the device
            // counts as offline and the call fails with NoNetworkException before reaching the
            // chain.
            val connected = try {
                val manager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val packageManager = context.packageManager
                if (packageManager.checkPermission("android.permission.ACCESS_NETWORK_STATE", context.packageName)
                    == PackageManager.PERMISSION_GRANTED) {
                    val activeNetworkInfo = manager.activeNetworkInfo
                    activeNetworkInfo != null && activeNetworkInfo.isConnected
                } else {
                    false
                }
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            if (!connected) {
                cacheResponse1?.body?.close()
                throw NoNetworkException()
            }

            // A conditional networkRequest carries validator headers. When it is null, the
            // original request goes out unchanged, so a fresh cached copy is not returned on this
            // path.
            var networkResponse: Response =
                networkRequest?.let {
                    realChain.proceed(it)
                } ?: realChain.proceed(request)

            val networkCode = networkResponse.code
            val responseBody = networkResponse.body
            // A 304 confirms the cached copy is still valid, so the network body is closed and the
            // answer comes from the cache or from errorResponse.
            if (networkCode == 304) {
                responseBody?.close()
                if (cacheStrategy == CacheStrategy.CACHE_OR_NETWORK) {
                    if (cacheResponse1 != null) {
                        var cacheResponseData = cacheResponse1
                        if (cacheResponse1.body != null) {
                            cacheResponseData = cacheResponse1.newBuilder().body(null).build()
                        }
                        return  cacheResponse1.newBuilder().cacheResponse(cacheResponseData).build()

                    } else {
                        return errorResponse(504, request, null)
                    }
                } else {
                    // For other strategies, the cached body is parsed as ResultData and its
                    // cacheCode is set to 304, so the caller sees the cached data flagged as
                    // unchanged.
                    return errorResponse(304, request, cacheResponse1)
                }
            }
            cacheResponse1?.body?.close()
            if(cacheStrategy == CacheStrategy.NETWORK_ONLY_SKIP_WRITE) {
                return networkResponse
            }
            // Write the response to the cache while it is being read
            if (networkResponse.promisesBody()) {
                var cacheRequest: okhttp3.internal.cache.CacheRequest? = null
                val responseCache = cache
                val responseRequest = networkResponse.request
                val method: String = responseRequest.method
                // Mutating methods evict whatever the cache holds for the request, whether or not
                // this body gets cached.
                if (method == "POST" || method == "PATCH" || method == "PUT" || method == "DELETE" || method == "MOVE") {
                    try {
                        responseCache.remove(responseRequest)
                    } catch (ignored: IOException) {
                    }
                } else if (method == "GET") {
                    // A Vary value of * means the response depends on unknown request details. For
                    // example, "Accept, *" splits into "Accept" and "*", so nothing is stored.
                    if (!networkResponse.headers.values("Vary").any { vary -> vary.split(',').any { it.trim() == "*" } }) {
                        val cacheEntry = ResponseCache.Entry(networkResponse)
                        var cacheSink: okhttp3.internal.cache.CacheRequest? = null
                        try {
                            // When edit returns null, the response passes through uncached. A
                            // failing edit is aborted so that no partial entry remains.
                            cacheSink = responseCache.edit(cacheKey, cacheEntry)
                            if (cacheSink != null) {
                                cacheRequest = cacheSink
                            }
                        } catch (ignored: IOException) {
                            try {
                                cacheSink?.abort()
                            } catch (ignored: IOException) {
                            }
                        }
                    }
                }
                if (cacheRequest != null) {
                    // The entry is complete only once the caller reads the body to its end.
                    // Content type and length are carried over from the original body.
                    val body = CacheTeeSource(responseBody!!.source(), cacheRequest, cacheRequest.body().buffer())
                    val contentType: String? = networkResponse.header("Content-Type", null)
                    val contentLength: Long = responseBody.contentLength()
                    networkResponse = networkResponse.newBuilder()
                        .body(body.buffer().asResponseBody(contentType?.toMediaTypeOrNull(), contentLength))
                        .build()
                }
                return networkResponse
            }
            // Bodiless responses still evict the entry for mutating requests, keyed by the request
            // that was actually sent.
            if (networkRequest != null) {
                val method: String = networkRequest.method
                if (method == "POST" || method == "PATCH" || method == "PUT" || method == "DELETE" || method == "MOVE") {
                    try {
                        cache.remove(networkRequest)
                    } catch (ignored: IOException) {
                    }
                }
            }
            return networkResponse
        }
    }

    companion object {

        /**
         * Always answers with HTTP 200 and the message "Unsatisfiable Request", while the real
         * code travels inside the JSON body. Given a response, it parses the body as ResultData
         * and stores code in cacheCode. Without one, or on any parse failure, it builds a fresh
         * ResultData with ResponseStatus(code) and an empty extra map.
         */
        fun errorResponse(code: Int, request: Request, networkResponse: Response?): Response {
            val resultData = networkResponse?.let {
                try {
                    val responseBody = networkResponse?.body?.string()
                    val networkData =
                        JsonUtils.gson.value.fromJson(responseBody, ResultData::class.java)
                    networkData.cacheCode = code
                    networkData
                } catch (e: Exception) {
                    null
                }
            } ?: ResultData<Any>(status = ResponseStatus(code), extra = HashMap())
            val body = JsonUtils.gson.value.toJson(resultData)
            return Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .code(200).message("Unsatisfiable Request")
                .body(body.toResponseBody())
                .sentRequestAtMillis(-1L)
                .receivedResponseAtMillis(System.currentTimeMillis())
                .build()
        }
    }
}
