/*
 * Moshi model holding ad slot and page key strings; either list is empty when its key is absent.
 */
package com.weather.helios.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeconflictConfigData(
    @Json(name = "adSlots")
    val adSlots: List<String> = emptyList(),
    @Json(name = "pageKeys")
    val pageKeys: List<String> = emptyList()
)
