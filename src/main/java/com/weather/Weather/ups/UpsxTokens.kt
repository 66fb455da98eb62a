package com.weather.Weather.ups

/**
 * The UPSx session tokens, taken from the access_token, refresh_token and id_token cookies; all
 * null before a login.
 */
data class UpsxTokens(
    val accessToken: String? = null,
    val refreshToken: String? = null,
    val idToken: String? = null,
) {
    /**
     * True while no access token is stored, as before a login or after the tokens were cleared.
     */
    fun isNotLoggedIn(): Boolean = accessToken.isNullOrEmpty()
}
