/*
 * Holds one required email string, which Moshi serializes as a JSON object.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ForgotPasswordPayload(val email: String)
