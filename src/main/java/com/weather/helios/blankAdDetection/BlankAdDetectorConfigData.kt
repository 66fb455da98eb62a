/*
 * Carries the detector settings that Moshi reads: slot lists to check or skip, two integer
 * thresholds, a float wait time and a collapse flag. Any missing key takes the default shown.
 */
package com.weather.helios.blankAdDetection

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BlankAdDetectorConfigData(
    @Json(name = "adSlots") val adSlots: List<String> = emptyList(),
    @Json(name = "skipAdSlots") val skipAdSlots: List<String> = emptyList(),
    @Json(name = "transparentThreshold") val transparentThreshold: Int = 80,
    @Json(name = "waitTime") val waitTime: Float = 2.0F,
    @Json(name = "whiteThreshold") val whiteThreshold: Int = 80,
    @Json(name = "collapseContainer") val collapseContainer: Boolean = true
)
