/*
 * Builds a Retrofit service for the Amplitude exposure API, using the scope's shared HTTP client
 * and Moshi converter.
 */
package com.weather.corgikit.analytics

import com.weather.corgikit.analytics.implementation.AmplitudeExposureApiService
import com.weather.corgikit.services.Host
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Create an Amplitude exposure API service.
 */
internal suspend fun Scope.createAmplitudeExposureApiService(
    host: Host
): AmplitudeExposureApiService {
    // Suspends until the host's Amplitude address resolves; Koin's get throws if the scope lacks
    // an OkHttpClient or a Converter.Factory named moshi.
    return Retrofit.Builder()
        .baseUrl(host.amplitudeAnalytics.await().url)
        .client(get<OkHttpClient>())
        .addConverterFactory(get<Converter.Factory>(named("moshi")))
        .build()
        .create(AmplitudeExposureApiService::class.java)
}
