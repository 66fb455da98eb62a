package com.weather.helios.module.liveramp

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Absent keys take these defaults. TTL: 15 × 86,400,000 = 1,296,000,000 ms; 15L keeps the product
 * a Long, so larger day counts cannot overflow Int.
 */
@JsonClass(generateAdapter = true)
data class LiveRampConfigData(
    @Json(name = "placementId") val placementId: String = "",
    @Json(name = "prebidEnvelopeTimeoutMs") val prebidEnvelopeTimeoutMs: Long = 500L,
    @Json(name = "privacyConfigTimeoutInMs") val privacyConfigTimeoutInMs: Long = 2000L,
    @Json(name = "envelopeTtlMs") val envelopeTtlMs: Long = 15L * 24 * 60 * 60 * 1000 // 15 days in ms
)
