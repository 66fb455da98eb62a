/*
 * Holds the boolean "available" flag from JSON and turns it into the AvailablePartner model.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonClass
import com.weather.upsx.model.AvailablePartner

@JsonClass(generateAdapter = true)
internal data class AvailablePartnerPayload(val available: Boolean) {
    fun fromApiModel() = AvailablePartner(
        available = available
    )
}
