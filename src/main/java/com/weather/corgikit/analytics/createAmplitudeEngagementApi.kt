/*
 * Builds the Amplitude engagement API service with Retrofit, taking the HTTP client and the
 * moshi-named converter factory from the Koin scope.
 */
package com.weather.corgikit.analytics

import com.weather.corgikit.analytics.implementation.AmplitudeEngagementApiService
import com.weather.corgikit.services.Host
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal suspend fun Scope.createAmplitudeEngagementApi(host: Host): AmplitudeEngagementApiService {
    // Suspends until the host's Amplitude endpoint resolves.
    val url = host.amplitudeAnalytics.await().url
    return Retrofit.Builder()
        .baseUrl(url)
        .client(get())
        .addConverterFactory(get(named("moshi")))
        .build()
        .create(AmplitudeEngagementApiService::class.java)
}
