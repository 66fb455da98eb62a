/*
 * Lists the authentication cookies, each constant holding its cookie name.
 */
package com.weather.Weather.upsx

enum class UpsxAuthCookie(val id: String) {
    ID_TOKEN("id_token"),
    ACCESS_TOKEN("access_token"),
    REFRESH_TOKEN("refresh_token"),
    REGISTRATION("twc_registered");
}
