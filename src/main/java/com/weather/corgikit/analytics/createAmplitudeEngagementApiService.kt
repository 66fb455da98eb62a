/*
 * Builds a Retrofit service for the Amplitude engagement API from the same host address, HTTP
 * client and Moshi converter as the exposure service.
 */
package com.weather.corgikit.analytics

import com.weather.corgikit.analytics.implementation.AmplitudeEngagementApiService
import com.weather.corgikit.services.Host
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Create an Amplitude engagement API service.
 */
internal suspend fun Scope.createAmplitudeEngagementApiService(
    host: Host
): AmplitudeEngagementApiService {
    // Waits for the deferred Amplitude host; Retrofit rejects a base URL whose path does not end
    // with a slash.
    return Retrofit.Builder()
        .baseUrl(host.amplitudeAnalytics.await().url)
        .client(get<OkHttpClient>())
        .addConverterFactory(get<Converter.Factory>(named("moshi")))
        .build()
        .create(AmplitudeEngagementApiService::class.java)
}
