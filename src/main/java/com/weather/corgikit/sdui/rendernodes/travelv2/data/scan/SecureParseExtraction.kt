/*
 * Top-level scan result; a missing flights key leaves the list null.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.data.scan

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SecureParseExtraction(
    val flights: List<SecureParseFlight>? = null,
)
