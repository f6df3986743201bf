/*
 * Builds and runs one blocking HTTP call. Callers first collect headers and form parts on an
 * instance. execute then assembles the request with no-cache control, the url plus query params,
 * the headers, the method name and an optional body. It sends the request through the shared
 * client and returns status, body text and headers as a RequestInfo.
 */
package app.data

import app.validation.AppUtils
import java.io.File
import java.io.IOException
import java.util.HashMap
import java.util.concurrent.TimeUnit
import pw.a0_2
import pw.b0_2
import pw.d0_2
import pw.e_2
import pw.h0_2
import pw.x_2
import pw.z_2
import qw.d_2

/**
 * method is turned into a verb name by AppUtils.httpMethodName, and params end up as query pairs
 * on url, not in the body.
 */
class HttpRequest(val method: Int, val url: String, val params: Map<String, String>) {

    /**
     * A second addHeader with the same key replaces the earlier value.
     */
    val headers = HashMap<String, String>()
    /**
     * Stays null until the first form field or file is added, and a null builder means execute
     * sends no body.
     */
    var formBuilder: a0_2.a_2? = null

    fun addHeader(key: String, value: String) {
        headers[key] = value
    }

    fun addFormField(field: String, value: String) {
        // Both add methods share this lazily created builder, so parts accumulate in call order.
        with(formBuilder ?: a0_2.a_2().apply {
            b(a0_2.f)
        }
        ){
            c.add(a0_2.c_2.a_2.b(field, null, h0_2.a_2.a(value, null)))
            formBuilder = this
        }
    }

    fun addFormFile(field: String, fileName: String, file: File) {
        with(formBuilder ?: a0_2.a_2().apply {
            b(a0_2.f)
        }){
            // Every file part gets the octet-stream type, whatever its name.
            c.add(a0_2.c_2.a_2.b(field, fileName, h0_2.create(z_2.a_2.b("application/octet-stream"), file)))
            formBuilder = this
        }
    }

    @Throws(IOException::class)
    fun execute(): RequestInfo {
        val request = d0_2.a_2()
                .apply {
                    // no-cache control
                    c(e_2.a_2().apply { a = true }.a())
                    val httpUrl = try {
                        x_2.a_2().apply { f(null, url) }.c()
                    } catch (e: IllegalArgumentException) {
                        null
                    }
                    val builder = httpUrl!!.f()
                    // Each param is appended to the parsed url's query.
                    params.forEach { (key, value) ->
                        builder.a(key, value)
                    }
                    a = builder.c()
                    headers.forEach { (key, value) ->
                        d(key, value)
                    }
                    f(AppUtils.httpMethodName(method), formBuilder?.a())
                }.b()
        val response = client.a(request).execute()
        // The body is read as a string, or left null when the response has none.
        return RequestInfo(response.f, response.i?.string(), response.h)
    }

    companion object {
        // 10 second timeout
        val client = b0_2.a_2(b0_2())
                .apply { x = d_2.b(10000L, TimeUnit.MILLISECONDS) }
                .let { b0_2(it) }
    }
}
