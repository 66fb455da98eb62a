package com.weather.helios.ssps.amazon

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Per-slot Amazon ad configuration.
 */
@JsonClass(generateAdapter = true)
data class AmazonSlot(
    @Json(name = "amazonEnabled") var enabled: Boolean = false,
    @Json(name = "slotname") var slotName: String = "missing.amazon.slot",
    var uuids: List<Uuid> = emptyList()
)
