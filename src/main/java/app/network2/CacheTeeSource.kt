/*
 * Copies a response body into a cache entry while the caller reads it. Each chunk read from source
 * is also written to cacheBody, end of stream closes cacheBody to commit the entry, and a read
 * error aborts cacheRequest. The closed flag makes commit or abort happen at most once.
 */
package app.network2

import okhttp3.internal.discard
import okhttp3.internal.cache.CacheRequest
import okio.Buffer
import okio.BufferedSink
import okio.BufferedSource
import okio.Source
import okio.Timeout
import java.io.IOException
import java.util.concurrent.TimeUnit

class CacheTeeSource(
    private val source: BufferedSource,
    private val cacheRequest: CacheRequest,
    private val cacheBody: BufferedSink
) : Source {
    
    private var closed = false

    @Throws(IOException::class)
    override fun read(sink: Buffer, byteCount: Long): Long {
        val bytesRead: Long
        try {
            bytesRead = source.read(sink, byteCount)
        } catch (e: IOException) {
            if (!closed) {
                closed = true
                cacheRequest.abort()
            }
            throw e
        }
        if (bytesRead == -1L) {
            if (!closed) {
                closed = true
                cacheBody.close()
            }
            return -1
        }
        // Only the bytes just appended are copied: if sink held 100 bytes and 50 were read,
        // offsets 100 to 149 go to the cache.
        sink.copyTo(cacheBody.buffer, sink.size - bytesRead, bytesRead)
        cacheBody.emitCompleteSegments()
        return bytesRead
    }

    override fun timeout(): Timeout = source.timeout()

    @Throws(IOException::class)
    override fun close() {
        // Closing before end of stream aborts the cache request unless the rest of the stream can be
        // read and discarded within 100 ms. The upstream source is always closed.
        if (!closed && !discard(100, TimeUnit.MILLISECONDS)) {
            closed = true
            cacheRequest.abort()
        }
        source.close()

    }
}
