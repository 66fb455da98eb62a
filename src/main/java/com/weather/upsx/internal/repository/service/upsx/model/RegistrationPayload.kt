/*
 * Holds the sign-up fields sent as JSON; every field is required except firstName, which may be
 * null.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegistrationPayload(
    val email: String,
    val password: String,
    val firstName: String?,
    val gender: String,
    val appId: String,
    val version: String,
    val endpointId: String
)
