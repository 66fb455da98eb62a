/*
 * Response holding an optional status string and an optional SecureParseExtraction, both left null
 * when the JSON omits them.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.data.scan

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SecureParseResponse(
    val status: String? = null,
    val extraction: SecureParseExtraction? = null,
)
