/*
 * Declares a Retrofit API with one suspending POST that sends a SecureParseRequest as a JSON body,
 * with the API key in a header, and decodes a SecureParseResponse. The build function configures
 * an OkHttp client with a logging interceptor and timeouts, then gives it to Retrofit with the
 * base URL and a Moshi converter. Each call to build creates a new client and service, so callers
 * choose whether to share one.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.data.scan

import com.squareup.moshi.Moshi
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import com.weather.util.net.HttpLogger
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Thin Retrofit interface around the flight parser service; returns a
 * typed flight list.
 */
interface PirateFlightsService {

    /**
     * Submit a booking page for parsing.
     */
    @POST("api/flights/secure-parse")
    suspend fun secureParse(
        @Header(API_KEY_HEADER) apiKey: String,
        @Body request: SecureParseRequest,
    ): SecureParseResponse

    companion object {
        const val API_KEY_HEADER = "x-api-secret"
        const val TAG = "PirateFlightsService"

        /**
         * Build a non-singleton instance pointed at a specific base URL.
         * Headers are logged only in debug builds, with the API key redacted.
         */
        fun build(
            logger: Logger,
            baseUrl: String,
            isDebug: Boolean = false,
        ): PirateFlightsService {
            val retrofit = Retrofit.Builder()
            val client = OkHttpClient.Builder()
            // The interceptor is configured, then added to the client builder, so it is in place
            // when the client is built in the return chain; at level NONE it logs nothing.
            HttpLoggingInterceptor(HttpLogger(logger, TAG, LoggingMetaTags.general))
                .also { interceptor ->
                    interceptor.setLevel(
                        when {
                            isDebug -> HttpLoggingInterceptor.Level.HEADERS
                            else -> HttpLoggingInterceptor.Level.NONE
                        },
                    )
                    // Redaction applies at every level, so in debug builds the key header is
                    // logged with its value masked.
                    interceptor.redactHeader(API_KEY_HEADER)
                }
                .also(client::addInterceptor)
            // Timeouts go on the same builder that already holds the interceptor; Moshi is built
            // with no adapters registered here.
            return retrofit
                .client(
                    client
                        .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                        .readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                        .build(),
                )
                .baseUrl(baseUrl)
                .addConverterFactory(
                    MoshiConverterFactory.create(
                        Moshi.Builder().build(),
                    ),
                )
                .build()
                .create(PirateFlightsService::class.java)
        }

        /**
         * A connection gets 30 seconds to open, and a read may wait up to 45 seconds with no data
         * arriving.
         */
        private const val CONNECT_TIMEOUT_SECONDS = 30L
        private const val READ_TIMEOUT_SECONDS = 45L
    }
}
