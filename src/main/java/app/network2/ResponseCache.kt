package app.network2

import okhttp3.Cache
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.asResponseBody
import okhttp3.internal.cache.CacheRequest
import okio.BufferedSink
import okio.BufferedSource
import okio.ForwardingSink
import okio.Sink
import okio.buffer
import okio.sink
import okio.source
import java.io.File
import java.io.IOException

/**
 * The response store behind [CacheInterceptor]: each key keeps `<key>.0`, the request and response heads,
 * and `<key>.1`, the body, under [directory].
 */
class ResponseCache(val directory: File) {

    /** One stored response head. */
    class Entry(
        val url: HttpUrl,
        val requestHeaders: Headers,
        val requestMethod: String,
        val protocol: Protocol,
        val code: Int,
        val message: String,
        val responseHeaders: Headers,
        val sentRequestAtMillis: Long,
        val receivedResponseAtMillis: Long
    ) {
        constructor(response: Response) : this(
            response.request.url, response.request.headers, response.request.method, response.protocol,
            response.code, response.message, response.headers,
            response.sentRequestAtMillis, response.receivedResponseAtMillis
        )

        @Throws(IOException::class)
        fun writeTo(file: File) {
            file.sink().buffer().use { sink ->
                sink.writeUtf8(url.toString()).writeByte('\n'.code)
                sink.writeUtf8(requestMethod).writeByte('\n'.code)
                writeHeaders(sink, requestHeaders)
                sink.writeUtf8(protocol.toString()).writeByte('\n'.code)
                sink.writeUtf8(code.toString()).writeByte('\n'.code)
                sink.writeUtf8(message).writeByte('\n'.code)
                writeHeaders(sink, responseHeaders)
                sink.writeUtf8(sentRequestAtMillis.toString()).writeByte('\n'.code)
                sink.writeUtf8(receivedResponseAtMillis.toString()).writeByte('\n'.code)
            }
        }

        private fun writeHeaders(sink: BufferedSink, headers: Headers) {
            sink.writeUtf8(headers.size.toString()).writeByte('\n'.code)
            for (i in 0 until headers.size) {
                sink.writeUtf8(headers.name(i)).writeUtf8(": ").writeUtf8(headers.value(i)).writeByte('\n'.code)
            }
        }

        companion object {
            @Throws(IOException::class)
            fun read(file: File): Entry = file.source().buffer().use { source ->
                Entry(
                    url = source.line().toHttpUrl(),
                    requestMethod = source.line(),
                    requestHeaders = readHeaders(source),
                    protocol = Protocol.get(source.line()),
                    code = source.line().toInt(),
                    message = source.line(),
                    responseHeaders = readHeaders(source),
                    sentRequestAtMillis = source.line().toLong(),
                    receivedResponseAtMillis = source.line().toLong()
                )
            }

            private fun BufferedSource.line(): String = readUtf8Line() ?: throw IOException("truncated cache entry")

            private fun readHeaders(source: BufferedSource): Headers {
                val builder = Headers.Builder()
                repeat(source.line().toInt()) {
                    val line = source.line()
                    val colon = line.indexOf(": ")
                    if (colon < 0) throw IOException("bad cache header: $line")
                    builder.addUnsafeNonAscii(line.substring(0, colon), line.substring(colon + 2))
                }
                return builder.build()
            }
        }
    }

    private fun headFile(key: String) = File(directory, "$key.0")
    private fun bodyFile(key: String) = File(directory, "$key.1")

    /** The stored head under [key], or null when there is none. */
    @Throws(IOException::class)
    fun get(key: String): Entry? = if (headFile(key).isFile && bodyFile(key).isFile) Entry.read(headFile(key)) else null

    /** The stored body under [key]. */
    @Throws(IOException::class)
    fun body(key: String, contentType: String?, contentLength: String?): ResponseBody =
        bodyFile(key).source().buffer()
            .asResponseBody(contentType?.toMediaTypeOrNull(), contentLength?.toLongOrNull() ?: -1L)

    /** Drops what is stored for [request]'s URL. */
    @Throws(IOException::class)
    fun remove(request: Request) {
        val key = Cache.key(request.url)
        headFile(key).delete()
        bodyFile(key).delete()
    }

    /** Stores [entry] under [key] and opens its body, which stands only once its sink is closed. */
    @Throws(IOException::class)
    fun edit(key: String, entry: Entry): CacheRequest {
        directory.mkdirs()
        bodyFile(key).delete()
        entry.writeTo(headFile(key))
        val temp = File(directory, "$key.tmp")
        val sink = object : ForwardingSink(temp.sink()) {
            override fun close() {
                super.close()
                temp.renameTo(bodyFile(key))
            }
        }
        return object : CacheRequest {
            override fun body(): Sink = sink
            override fun abort() {
                try {
                    sink.delegate.close()
                } finally {
                    temp.delete()
                }
            }
        }
    }
}
