/*
 * Wire form of a layover with two optional airport codes, both defaulting to null; toModel and
 * fromModel copy them field for field to and from Layover.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonClass
import com.weather.upsx.model.Layover

@JsonClass(generateAdapter = true)
data class LayoverPayload(
    val iataCode: String? = null,
    val icaoCode: String? = null,
) {
    fun toModel(): Layover = Layover(
        iataCode = iataCode,
        icaoCode = icaoCode,
    )

    companion object {
        fun fromModel(model: Layover): LayoverPayload = LayoverPayload(
            iataCode = model.iataCode,
            icaoCode = model.icaoCode,
        )
    }
}
