package app.net

import app.network2.CacheInterceptor
import app.network2.UserAgentInterceptor
import com.minovex.vitacolor.net.ApiService
import pw.b0_2
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import yw.h_2
import java.security.KeyStore
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

object ApiClient {
    val httpClient: b0_2

    init {
        val builder = b0_2.a_2()
        // A null KeyStore makes the factory use the platform's default trusted certificates.
        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        trustManagerFactory.init(null as KeyStore?)
        // Throws NoSuchElementException if the platform offers no X509TrustManager.
        val trustManager = trustManagerFactory.trustManagers.first { it is X509TrustManager } as X509TrustManager
        val sslContext: SSLContext = SSLContext.getInstance("TLS")
        sslContext.init(null, arrayOf<TrustManager>(trustManager), SecureRandom())
        val socketFactory = sslContext.socketFactory
        // A changed socket factory or trust manager drops the cached state
        if (socketFactory != builder.q || trustManager != builder.r) {
            builder.D = null
        }
        builder.q = socketFactory
        val certificatePinner: h_2 = h_2.a
        // Built from the same trust manager that is stored on the builder on the next line.
        builder.w = certificatePinner.b(trustManager)
        builder.r = trustManager
        builder.b(30, TimeUnit.SECONDS)
        builder.c(30, TimeUnit.SECONDS)
        builder.d(30, TimeUnit.SECONDS)
        builder.a(UserAgentInterceptor())
        builder.a(CacheInterceptor())
        // Built in init, so httpClient exists before the lazy Retrofit below reads it.
        this.httpClient = b0_2(builder)
    }

    /**
     * Kotlin's default lazy is synchronized, so Retrofit and ApiService are each created once, on
     * the first getApiService call, even across threads.
     */
    private val retrofit: Lazy<Retrofit> = lazy(RetrofitFactory)

    private object RetrofitFactory : () -> Retrofit {
        override fun invoke(): Retrofit =
            Retrofit.Builder()
                .baseUrl("https://api.example")
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
    }

    private val apiService: Lazy<ApiService> = lazy(ApiServiceFactory)

    fun getApiService(): ApiService = apiService.value

    private object ApiServiceFactory : () -> ApiService {
        override fun invoke(): ApiService = retrofit.value.create(ApiService::class.java)
    }
}
