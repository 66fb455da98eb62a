package com.weather.corgikit.analytics.implementation

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Interface to enable retrofit to write the request.
 * */
internal interface AmplitudeEngagementApiService {

    /**
     * A relative path that resolves against the Retrofit base URL.
     */
    @POST("2/httpapi")
    suspend fun sendEvents(
        @Body body: AmplitudeEngagementEventBody,
    ): Response<Unit>
}
