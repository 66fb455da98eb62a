/*
 * Holds three nullable identifiers mapped from the JSON keys TruAudienceID, L2 and L3.
 */
package com.weather.helios.module.transUnion

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TransUnionIdentities(
    @Json(name = "TruAudienceID") val truAudienceID: String?,
    @Json(name = "L2") val l2: String?,
    @Json(name = "L3") val l3: String?
)
