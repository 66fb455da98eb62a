/*
 * Carries a Google ID token plus app, version and endpoint identifiers, and the token is
 * serialized under the google_id_token key.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GoogleLoginPayload(
    @Json(name = "google_id_token") val googleIdToken: String,
    val appId: String,
    val version: String,
    val endpointId: String,
)
