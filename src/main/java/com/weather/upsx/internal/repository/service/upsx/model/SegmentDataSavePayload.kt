/*
 * Holds one required map, serialized under the single JSON key data.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SegmentDataSavePayload(
    val data: Map<String, Any>
)
