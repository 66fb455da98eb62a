package com.weather.Weather.upsx.repository

/**
 * Recognized authentication-related cookies in the Upsx cookie jar.
 */
enum class UpsxAuthCookie(val id: String) {
    /**
     * Each id is the cookie name passed to the store's cookie lookups.
     */
    ID_TOKEN("id_token"),
    ACCESS_TOKEN("access_token"),
    REFRESH_TOKEN("refresh_token"),
    REGISTRATION("twc_registered")
}
