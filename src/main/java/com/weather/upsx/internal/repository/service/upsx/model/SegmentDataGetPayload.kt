/*
 * Moshi-mapped record with a user ID, a submitted-data map and an optional derived-data map.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SegmentDataGetPayload(
    val userID: String,
    val submittedData: Map<String, Any>,
    val derivedData: Map<String, Any>?
)
