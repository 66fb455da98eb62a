/*
 * Data holder for a single password string, serialized through Moshi.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PasswordPayload(
    val password: String,
)
