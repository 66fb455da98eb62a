/*
 * Defines a Retrofit service that fetches the entitlement list for one product name with an API
 * key. It also provides a factory that wraps a supplied OkHttpClient and base URL. Callers go
 * through create, which logs the URL, builds a Moshi instance, registers converters and returns
 * the generated implementation. getEntitlements suspends and returns the raw Response, leaving
 * status and body checks to the caller.
 */
package com.weather.upsx.internal.repository.service.mew

import com.squareup.moshi.Moshi
import com.weather.upsx.internal.repository.service.upsx.model.EntitlementPayload
import com.weather.upsx.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * An interface for the Mew APIs.
 */
internal interface MewApi {

    /**
     * Gets the entitlements for the given product name.
     *
     * @param product The product name.
     * @param mewApiKey The Mew API key
     */
    @GET("api/v2/mew/subscription/entitlements")
    suspend fun getEntitlements(
        @Query("productNames") product: String,
        @Query("apiKey") mewApiKey: String,
    ): Response<List<EntitlementPayload>>

    companion object {
        //region Loggable
        const val TAG = "MewApi"
        //endregion

        fun create(
            url: HttpUrl,
            logger: Logger,
            okHttpClient: OkHttpClient,
        ): MewApi {
            logger.d(TAG, LoggingMetaTags.upsx) { "Creating MewApi with URL=$url" }

            // No custom adapters are registered, so payload decoding relies on whatever Moshi
            // resolves for EntitlementPayload by itself.
            val moshi: Moshi = Moshi.Builder()
                .build()

            // Retrofit tries converter factories in the order they are added, so String bodies go
            // to the scalars converter and the entitlement list falls through to Moshi; baseUrl
            // rejects an HttpUrl whose path does not end in '/'.
            val retrofit = Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(url)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .build()

            return retrofit.create(MewApi::class.java)
        }
    }
}
