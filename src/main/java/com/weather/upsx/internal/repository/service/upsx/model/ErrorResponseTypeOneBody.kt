/*
 * Holds an error body whose numeric code and message may each be null or absent.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ErrorResponseTypeOneBody(
    val messageCode: Int?,
    val message: String?
)
