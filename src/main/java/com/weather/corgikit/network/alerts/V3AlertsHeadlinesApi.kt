/*
 * Declares the headlines endpoint and builds a client for it. The build method configures the
 * supplied OkHttp builder with a disk cache, a logging interceptor, a query-parameter interceptor
 * and timeouts. It then wraps the client in Retrofit with a Moshi converter.
 */
package com.weather.corgikit.network.alerts

import com.newrelic.agent.android.instrumentation.Instrumented
import com.squareup.moshi.Moshi
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.megabytes
import com.weather.util.logging.Logger
import com.weather.util.net.HttpLogger
import com.weather.util.net.createInterceptor
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Retrofit API for alert headlines; the API key is appended to every request.
 */
public interface V3AlertsHeadlinesApi {
    /**
     * Retrofit drops a null next from the query, which is how the first page is requested.
     */
    @GET("v3/alerts/headlines")
    public suspend fun headlines(
        @Query("countryCode") countryCode: String,
        @Query("language") language: String,
        @Query("next") next: Long?
    ): Response<WeatherAlertsHeadlinesResponse>

    @Instrumented
    public companion object {
        public const val TAG = "V3AlertsHeadlinesApi"
        private var dirName = "alerts-headlines"
        private var cacheSize = 10L.megabytes

        public fun build(
            cacheDir: File,
            baseUrl: HttpUrl,
            apiKey: String,
            logger: Logger,
            okHttpClientBuilder: OkHttpClient.Builder
        ): V3AlertsHeadlinesApi {
            val retrofit = Retrofit.Builder()

            // Responses are cached in their own subdirectory of cacheDir, capped at 10 megabytes.
            okHttpClientBuilder.cache(Cache(File(cacheDir, dirName), cacheSize))
            // This interceptor is added first, so it runs before the one below adds apiKey and
            // format to the request.
            okHttpClientBuilder.addInterceptor(
                HttpLogger(logger, TAG, LoggingMetaTags.diagnostics).createInterceptor(
                    false
                )
            )
            // This rewrites every outgoing URL, keeping the path and existing query parameters and
            // adding the two fixed ones.
            okHttpClientBuilder.addInterceptor { chain ->
                val urlWithApiKey = chain.request()
                    .url
                    .newBuilder()
                    .addQueryParameter("apiKey", apiKey)
                    .addQueryParameter("format", "json")
                    .build()
                val request = chain.request()
                    .newBuilder()
                    .url(urlWithApiKey)
                    .build()
                return@addInterceptor chain.proceed(request)
            }
            // Both the connect and read phases fail after 30 seconds without progress.
            okHttpClientBuilder.connectTimeout(30, TimeUnit.SECONDS)
            okHttpClientBuilder.readTimeout(30, TimeUnit.SECONDS)

            // The client is built here, so later changes to the passed builder do not reach this
            // API instance.
            return retrofit
                .client(okHttpClientBuilder.build())
                .baseUrl(baseUrl)
                .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder()
                    .build()))
                .build()
                .create(V3AlertsHeadlinesApi::class.java)
        }
    }
}
