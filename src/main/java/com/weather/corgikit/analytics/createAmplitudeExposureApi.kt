/*
 * Builds the Amplitude exposure API service with Retrofit, taking the HTTP client and the
 * moshi-named converter factory from the Koin scope.
 */
package com.weather.corgikit.analytics

import com.weather.corgikit.analytics.implementation.AmplitudeExposureApiService
import com.weather.corgikit.services.Host
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

suspend fun Scope.createAmplitudeExposureApi(host: Host): AmplitudeExposureApiService {
    // Waits on the Amplitude endpoint for the base URL.
    val url = host.amplitudeAnalytics.await().url
    return Retrofit.Builder()
        .baseUrl(url)
        .client(get())
        .addConverterFactory(get(named("moshi")))
        .build()
        .create(AmplitudeExposureApiService::class.java)
}
