/*
 * Moshi-serializable record of value and uploadedAt strings plus an integer partner.
 */
package com.weather.upsx.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PartnerCode(
    val value: String,
    val uploadedAt: String,
    val partner: Int
)
