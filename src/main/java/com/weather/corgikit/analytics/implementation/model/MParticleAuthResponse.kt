/*
 * Holds an access token, its expiry value and its token type.
 */
package com.weather.corgikit.analytics.implementation.model

data class MParticleAuthResponse(
    val access_token: String,
    val expires_in: Int,
    val token_type: String
)
