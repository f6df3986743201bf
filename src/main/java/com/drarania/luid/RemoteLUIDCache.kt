/*
 * Obtains a LUID from a remote server by gathering device identifiers, encrypting them and posting
 * them over HTTP. getUID collects the identifiers and hands them to requestLUIDFromServer, which
 * calls sendLuidRequest and then parses the reply. sendLuidRequest serializes a LUIDRequestEntity
 * to JSON, splits it into 150-character chunks, RSA-encrypts each chunk and joins the Base64
 * results with commas. The debug flag chooses the key, the server URL and the logging level. A
 * LUID supplied earlier through setCurrentLuid is sent with every later request.
 */
package com.drarania.luid

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Base64
import android.util.Log

import app.net.BaseUrls
import com.google.gson.Gson
import com.minovex.abtest.business.remote.https.HttpsFixUtil

import okhttp3.logging.HttpLoggingInterceptor

import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import java.util.concurrent.TimeUnit

import javax.crypto.Cipher
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

/**
 * A client passed as okHttpClient is used as given, and appKey, appSecret and appVersion then go
 * unused; localUuid and the current LUID are sent in every request.
 */
class RemoteLUIDCache(
    private val context: Context,
    okHttpClient: OkHttpClient?,
    appKey: String?,
    appSecret: String?,
    appVersion: Int,
    private val localUuid: String?,
    private val debug: Boolean
) : LUIDCache {

    companion object {

        // 测试环境的公钥
        private const val DEBUG_PUBLIC_KEY =
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAoMUv1ngzCqCZrvfKxlUy\n" +
                    "3KTf4ljqtPL2fZaeSkWZk7Nzon6xsQYN6viljCFtpB0OGYV3AcKh4bRAXAezYViV\n" +
                    "BF0DqPvm5PwemocFLxe5DRoZKNkFx5GohJRvkUPLgPJTyFR+jLNDtfuVu9sqejjz\n" +
                    "JIOv0MAifDAtYSuVzOfIRvEXs7lFLb+HdNWX3OA3VWxtXJnfNwxPmfbx35ofKR6s\n" +
                    "xY8/kQaHScjo3H8aT3Xdqg/YzpWCR53BOPmy6sKMPCJvNRfURmN4oduKENNIbZiR\n" +
                    "V8PwZG+Xc4b88A12yEJ/CBalE4uJc72GsWYLZJXmjrNAHSI/wKUuCKpRZQXNTSt7\n" +
                    "wwIDAQAB\n"

        // 生产环境的公钥
        private const val RELEASE_PUBLIC_KEY =
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAv/6dabUkVruyNBuOz++f\n" +
                    "XlzzAr07hkxmp3TrggGuczyEym7I4wNhHQLX6r0umoD98Z1sOlb0gh2tp7kX0lV2\n" +
                    "8YYK26wAahyBN4CblbQyaAuPTMxj52QdXcfm2RUMG85NV6Uq8t2M36/Mwqpgnbek\n" +
                    "ScHWK9/WsR52nCHREEevjeMf3fT8O3UBlsirpKEyGKXhqjVUfhcbMip+9hyfkqIQ\n" +
                    "sFtfqoF+hSp5dgIZYipJWtOR9ebNyhkB76Sow9i1GdE4wp7Kea+6T0DnNv74Cm9h\n" +
                    "xypvoUMjSh4Y2SYqmTgpvnzLuuL61EggflBr/gpxmg7o4ZkCxdR637wH5b7ohCMe\n" +
                    "TwIDAQAB"

        // 测试环境远程服务器地址
        private const val DEBUG_MATRIX_URL = "https://test.luid-server.example"

        // 生产环境远程服务器地址
        private const val RELEASE_MATRIX_URL = "https://luid-server.example"

        /**
         * Builds the fallback client: shared headers are attached to each request, bodies are
         * logged only in debug, retry on connection failure is enabled, and the connect timeout is
         * 15 s while read and write timeouts are 30 s.
         */
        private fun createHttpClient(
            appKey: String?,
            appSecret: String?,
            appVer: Int,
            debug: Boolean
        ): OkHttpClient {
            val builder = HttpsFixUtil.getFixHttpsBuilder()
            val headerMap = MinovexCommonHttpHeaderFactory.create(appKey, appSecret, appVer)
            val logging = HttpLoggingInterceptor()
                .setLevel(HttpLoggingInterceptor.Level.NONE)
            if (debug) logging.setLevel(HttpLoggingInterceptor.Level.BODY)
            // Interceptors run in the order they are added, so the logging interceptor sees the
            // request after the common headers have been attached.
            builder.addInterceptor(initHeaderInterceptor(headerMap))
            builder.addInterceptor(logging)
            builder.retryOnConnectionFailure(true)
            builder
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
            // The platform's default hostname verifier is used.
            builder.hostnameVerifier(hostnameVerifier)
            return builder.build()
        }

        private fun initHeaderInterceptor(headers: Map<String, String>): Interceptor {
            return Interceptor { chain: Interceptor.Chain -> addHeaders(headers, chain) }
        }

        /**
         * Uses addHeader, which appends to the request's existing headers, so a header the request
         * already has with the same name is kept alongside the new one.
         */
        private fun addHeaders(headers: Map<String, String>, chain: Interceptor.Chain): Response {
            val builder = chain.request().newBuilder()
            for ((key, value) in headers) {
                builder.addHeader(key, value)
            }
            val request = builder.build()
            return chain.proceed(request)
        }

        private val hostnameVerifier: HostnameVerifier
            get() = HttpsURLConnection.getDefaultHostnameVerifier()
    }

    private val okHttpClient: OkHttpClient = okHttpClient ?: createHttpClient(appKey, appSecret, appVersion, debug)
    /**
     * This value is never set by getUID itself; only setCurrentLuid changes it.
     */
    private var currentLuid: String? = null

    private fun sendLuidRequest(
        deviceId: String?,
        imsi: String?,
        gaid: String?,
        okHttpClient: OkHttpClient,
        isDebug: Boolean,
    ): Response {
        val entity = LUIDRequestEntity()

        entity.DEVICEID = deviceId
        entity.IMSI = imsi
        entity.GAID = gaid

        entity.UUID = localUuid
        entity.LUID = currentLuid

        LUIDLog.log("发起网络请求: gaid:${gaid} IMSI:${imsi} deviceId:${deviceId} uuid:${localUuid} luid:${currentLuid}")
        val jsonString = Gson().toJson(entity)
        if (isDebug) {
            Log.i("luid", "request json:$jsonString")
        }
        //分段加密
        val jsonStrings = ArrayList<String>()
        val dataLength = jsonString.length
        var index = 0
        // Splits the JSON by characters. A length of 320 gives the chunks [0,150), [150,300) and
        // [300,320). A length of exactly 150 gives one chunk, and an empty string gives a single
        // empty chunk.
        val blockSize = 150
        while (true) {
            val endIndex = index + blockSize
            if (endIndex >= dataLength) {
                jsonStrings.add(jsonString.substring(index, dataLength))
                break
            } else {
                jsonStrings.add(jsonString.substring(index, endIndex))
                index += blockSize
            }
        }

        // 解析RSA公钥
        val publicKeyString = when {
            // The key must belong to the same environment as the URL chosen below, because both
            // use the same isDebug flag.
            isDebug -> DEBUG_PUBLIC_KEY
            else -> RELEASE_PUBLIC_KEY
        }

        // 解码Base64形式的公钥
        val publicKeyBytes = Base64.decode(publicKeyString, Base64.DEFAULT)

        // 使用KeyFactory解析公钥
        val keyFactory = KeyFactory.getInstance("RSA")
        val publicKey = keyFactory.generatePublic(X509EncodedKeySpec(publicKeyBytes))
        // Because the cipher is initialized once, every chunk is encrypted separately with
        // doFinal, and each chunk becomes its own ciphertext block.
        val rsa =
            Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding")
        rsa.init(Cipher.ENCRYPT_MODE, publicKey)
        val stringBuilder = StringBuilder()
        for (destJsonString in jsonStrings) {
            LUIDLog.log("sign:$destJsonString")
            val encryptBytes =
                rsa.doFinal(destJsonString.toByteArray())
            // With Base64.DEFAULT each encoded chunk contains line breaks, and the comma after
            // each chunk separates the blocks for the server.
            stringBuilder.append(Base64.encodeToString(encryptBytes, Base64.DEFAULT))
            stringBuilder.append(",")
        }
        // Removes the comma left after the last chunk. There is always at least one chunk, so at
        // least one comma is present.
        stringBuilder.deleteCharAt(stringBuilder.length - 1)
        val postData = stringBuilder.toString()
        val body = RequestBody.create("text/plain".toMediaTypeOrNull(), postData)
        val request: Request = Request.Builder()
            .post(body)
            .url(BaseUrls.rebase(if (isDebug) "${DEBUG_MATRIX_URL}/luid" else "${RELEASE_MATRIX_URL}/luid"))
            .build()

        // execute() blocks until the response arrives. Getting a LUID is therefore a blocking
        // network call, and it must run off Android's main thread.
        return okHttpClient.newCall(request).execute()
    }

    private fun requestLUIDFromServer(
        deviceId: String?,
        imsi: String?,
        gaid: String?,
        okHttpClient: OkHttpClient,
        isDebug: Boolean
    ): String? {
        var response: Response?
        var luid: String? = null

        // A failure to build or send the request, including an encryption or key-parsing error,
        // gives null instead of an exception.
        try {
            response = sendLuidRequest(deviceId, imsi, gaid, okHttpClient, isDebug)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

        try {
            // A LUID is returned only when the HTTP status is successful and the parsed body
            // reports isOk. Otherwise, or when parsing throws, the result stays null.
            if (response.isSuccessful) {
                val responseString: String = response.body!!.string()
                val t = Gson().fromJson(responseString, LUIDResponseEntity::class.java)
                if (t != null && t.isOk) {
                    luid = t.data?.luid
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Closing the response here releases the connection on every path, including after a
            // parse error.
            response.close()
        }

        return luid
    }

    /**
     * Does nothing: this cache only reads from the server and stores nothing.
     */
    override fun saveUID(uid: String?) {}

    override fun getUID(): String? {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?

        var deviceId: String? = null
        // deviceId comes from ANDROID_ID first. If that is null or empty, IMEI is tried on API 26
        // and above, then the older deviceId getter. Any exception from these lookups leaves
        // deviceId as it was.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            deviceId = Settings.System.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        }
        if (deviceId.isNullOrEmpty()) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    deviceId = tm!!.imei
                }
                if (deviceId.isNullOrEmpty()) {
                    deviceId = tm!!.deviceId
                }
            } catch (e: Exception) {}
        }

        var imsi: String? = null
        try {
            // An IMSI lookup that throws leaves imsi null, and the request is sent without it.
            imsi = tm!!.subscriberId
        } catch (e: Exception) {}

        // If the advertising ID lookup throws, the catch sends the request again with a null GAID.
        // The other identifiers are kept.
        return try {
            val gaid = AdvertisingIdClient.getGoogleAdId(context)
            requestLUIDFromServer(deviceId, imsi, gaid, okHttpClient, debug)
        } catch (e: Exception) {
            if (debug) {
                e.printStackTrace()
            }
            requestLUIDFromServer(deviceId, imsi, null, okHttpClient, debug)
        }
    }

    /**
     * The LUID set here is sent in the LUID field of the next request.
     */
    fun setCurrentLuid(luid: String?) {
        this.currentLuid = luid
    }
}
