package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonClass
import com.weather.upsx.model.PartnerCode

@JsonClass(generateAdapter = true)
data class PartnerCodePayload(val value: String, val uploadedAt: String, val partner: Int) {
    /**
     * Builds the PartnerCode model, passing all three fields unchanged.
     */
    fun fromApiModel(): PartnerCode = PartnerCode(value, uploadedAt, partner)
}
