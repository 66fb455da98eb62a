/*
 * Holds a single list of strings, serialized under the JSON key "keys".
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class SegmentDataDeletePayload(
    public val keys: List<String>,
)
{
}
