/*
 * Declares the Retrofit endpoint that posts an ExternalReferenceRequest as JSON, and builds a
 * client for it. create logs the URL, adds an HTTP logging interceptor and 30-second timeouts to
 * the given OkHttp builder, and then uses a plain Moshi instance for bodies. That instance finds
 * the @JsonClass adapters by class name. The call returns the raw Response, so the caller must
 * check the status code.
 */
package com.weather.corgikit.support.externalreference

import com.squareup.moshi.Moshi
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import com.weather.util.net.HttpLogger
import com.weather.util.net.createInterceptor
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST
import java.util.concurrent.TimeUnit

interface SupportExternalReferenceApi {

    /**
     * This path is relative to the base URL given to create. Retrofit requires that base URL to
     * end with a slash.
     */
    @POST("api/v1/cfm")
    suspend fun createExternalReference(
        @Body request: ExternalReferenceRequest,
    ): Response<CreateExternalReferenceResponse>

    companion object {
        const val TAG = "SupportExternalReferenceApi"

        suspend fun create(
            url: HttpUrl,
            logger: Logger,
            okHttpClientBuilder: OkHttpClient.Builder,
        ): SupportExternalReferenceApi {
            logger.d(TAG, LoggingMetaTags.support, { "Creating SupportExternalReferenceApi with URL=$url" })
            // The interceptor and timeouts are added to the passed builder itself, so later builds
            // from it carry them too.
            return Retrofit.Builder()
                .client(
                    okHttpClientBuilder
                        .addInterceptor(
                            HttpLogger(
                                logger,
                                TAG,
                                LoggingMetaTags.support
                            ).createInterceptor(false)
                        )
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .writeTimeout(30, TimeUnit.SECONDS)
                        .build()
                )
                .baseUrl(url)
                .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
                .build()
                .create(SupportExternalReferenceApi::class.java)
        }
    }
}
