/*
 * Holds the five strings of a login request; Moshi builds its JSON adapter from these fields.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class LoginPayload(
    val email: String,
    val password: String,
    val endpointId: String,
    val version: String,
    val appId: String,
)
