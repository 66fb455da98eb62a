package com.weather.corgikit.diagnostics.api

import com.squareup.moshi.JsonClass

/**
 * Response body of an OAuth token request. Every field is optional.
 */
@JsonClass(generateAdapter = true)
data class OAuthTokenResponse(
    val access_token: String? = null,
    val token_type: String? = null,
    val expires_in: Int? = null,
    val error: String? = null,
    val error_description: String? = null,
)
