/*
 * Retrofit definition that posts client credentials to the oauth/token endpoint and suspends until
 * the access token response arrives.
 */
package com.weather.corgikit.analytics.implementation

import com.weather.corgikit.analytics.implementation.model.MParticleAuthRequest
import com.weather.corgikit.analytics.implementation.model.MParticleAuthResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface MParticleAuthService {
    @POST("oauth/token")
    suspend fun getAccessToken(
        @Body authRequest: MParticleAuthRequest,
    ): MParticleAuthResponse

}
