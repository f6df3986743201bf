/*
 * Holds one OkHttpClient and a Retrofit-backed ApiService that shares it. The init block sets up
 * TLS with the platform's default trust store, 30-second timeouts and three interceptors. The
 * Retrofit instance and the ApiService proxy are built lazily on the first getApiService call, so
 * the client always exists before they use it.
 */
package app.net

import app.network2.CacheInterceptor
import app.network2.UserAgentInterceptor
import com.minovex.vitacolor.net.ApiService
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.security.KeyStore
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

object ApiClient {
    val httpClient: OkHttpClient

    init {
        val builder = OkHttpClient.Builder()
        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the factory use the system's default trusted certificates.
        trustManagerFactory.init(null as KeyStore?)
        // first throws NoSuchElementException if no X509TrustManager is present, which fails this
        // object's initialization.
        val trustManager = trustManagerFactory.trustManagers.first { it is X509TrustManager } as X509TrustManager
        val sslContext: SSLContext = SSLContext.getInstance("TLS")
        sslContext.init(null, arrayOf<TrustManager>(trustManager), SecureRandom())
        val socketFactory = sslContext.socketFactory
        // Sets the socket factory and the trust manager its certificate chains are cleaned with.
        builder.sslSocketFactory(socketFactory, trustManager)
        builder.connectTimeout(30, TimeUnit.SECONDS)
        builder.readTimeout(30, TimeUnit.SECONDS)
        builder.writeTimeout(30, TimeUnit.SECONDS)
        // Application interceptors run in the order they are added, so the base-URL interceptor
        // sees each request before the user-agent and cache ones.
        builder.addInterceptor(BaseUrls.INTERCEPTOR)
        builder.addInterceptor(UserAgentInterceptor())
        builder.addInterceptor(CacheInterceptor())
        this.httpClient = builder.build()
    }

    private val retrofit: Lazy<Retrofit> = lazy(RetrofitFactory)

    private object RetrofitFactory : () -> Retrofit {
        override fun invoke(): Retrofit =
            Retrofit.Builder()
                .baseUrl(BaseUrls.rebase("https://api.example"))
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
    }

    private val apiService: Lazy<ApiService> = lazy(ApiServiceFactory)

    /**
     * Every call after the first returns the same ApiService instance.
     */
    fun getApiService(): ApiService = apiService.value

    private object ApiServiceFactory : () -> ApiService {
        override fun invoke(): ApiService = retrofit.value.create(ApiService::class.java)
    }
}
