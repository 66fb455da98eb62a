/*
 * Login result with required email, userID and first-login flag; other strings default to empty.
 */
package com.weather.upsx.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GoogleLoginResponse(
    val birthYear: String? = "",
    val email: String,
    val firstName: String? = "",
    val gender: String? = "",
    val userID: String,
    val isFirstLogin: Boolean
)
