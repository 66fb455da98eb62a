package com.weather.helios.module.weatherfx

import retrofit2.Response

/**
 * Fetches the PPID for the given mParticle ID and returns a Retrofit Response.
 * @param mpId the mParticle ID
 * @return Response<[WeatherFxV2AaId]> the response
 */
internal suspend fun WeatherFx.fetchPpidResponse(
    mpId: String
): Response<WeatherFxV2AaId> {
    // Same "apikey " scheme as the Xtriggers call, but with ppidAuthorization instead of apiKey.
    return (retrofit as WeatherFxV2ApiService).getPpid(
        authorization = "apikey $ppidAuthorization",
        mpId = mpId
    )

}
