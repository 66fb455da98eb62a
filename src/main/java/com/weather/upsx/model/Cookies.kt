package com.weather.upsx.model

/**
 * The UPSx session cookies kept for the current profile, and when each token was received
 * (epoch milliseconds; null when unknown).
 */
data class Cookies(
    val idToken: String?,
    val accessToken: String?,
    val refreshToken: String?,
    val twcRegisteredCookie: String?,
    val idTokenCreationTime: Long? = null,
    val accessTokenCreationTime: Long? = null,
    val refreshTokenCreationTime: Long? = null,
)
