/*
 * Holds an error body carrying only an optional message under the capitalized JSON name Message.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ErrorResponseTypeTwoBody(
    val Message: String?
)
