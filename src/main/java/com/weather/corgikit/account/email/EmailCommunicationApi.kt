package com.weather.corgikit.account.email

import com.squareup.moshi.Moshi
import com.weather.corgikit.account.email.model.EmailPreferencesModel
import com.weather.corgikit.account.email.model.SetSubscriptionResponse
import com.weather.corgikit.account.email.model.SubscriptionRequest
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import com.weather.util.net.HttpLogger
import com.weather.util.net.createInterceptor
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.PUT
import java.util.concurrent.TimeUnit

/**
 * Provide Api access to check email preferences and set email preferences per user with their cookie
 */
interface EmailCommunicationApi {
    /**
     * Returns Email Communications status for a user's email address given the supplied headers
     */
    @GET("api/v1/email-preferences/status")
    suspend fun getEmailPreferences(
        @HeaderMap headers: Map<String, String>? = null
    ): Response<EmailPreferencesModel>

    /**
     * Sets Email Communications preferences for a user's email address given the supplied headers
     */
    @PUT("api/v1/email-preferences/set")
    suspend fun setEmailPreferences(
        @Body subscriptionRequest: SubscriptionRequest,
        @HeaderMap headers: Map<String, String>? = null
    ): Response<SetSubscriptionResponse>

    companion object {
        const val TAG = "EmailCommunicationApi"

        /**
         * Create an API to access email communication preferences
         *
         * @param url                  the base URL endpoint
         * @param logger               a logger to use
         * @param okHttpClientBuilder  the http client builder to use
         */
        suspend fun create(
            url: HttpUrl,
            logger: Logger,
            okHttpClientBuilder: OkHttpClient.Builder
        ): EmailCommunicationApi {
            logger.d(TAG, LoggingMetaTags.emailCommunications) {
                "Creating EmailCommunicationApi with URL=$url"
            }
            // The logging interceptor below is added to the caller's builder, not a copy, so each
            // call to create adds one more interceptor to that builder.
            val builder = Retrofit.Builder()

            // add interceptor for logging http traffic
            okHttpClientBuilder.addInterceptor(
                HttpLogger(
                    logger = logger, logTag = TAG,
                    logMetaTags = LoggingMetaTags.emailCommunications
                ).createInterceptor(debug = false)
            )

            // Timeouts are also set on the supplied builder, so this client and any later one
            // built from it wait up to 30 seconds each to connect, read and write.
            val httpClient = okHttpClientBuilder.apply {
                connectTimeout(30, TimeUnit.SECONDS)
                readTimeout(30, TimeUnit.SECONDS)
                writeTimeout(30, TimeUnit.SECONDS)
            }.build()

            // Retrofit tries converter factories in order. Scalars comes first, so String and
            // primitive bodies are read as plain text, and model types fall through to Moshi.
            return builder.client(httpClient)
                .baseUrl(url)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
                .build()
                .create(EmailCommunicationApi::class.java)
        }
    }
}
