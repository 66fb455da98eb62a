/*
 * Serializable geofence hit body that carries its query parameters under the JSON key
 * query_params.
 */
package com.moengage.geofence.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
internal data class GeofenceHitPayload(
    @SerialName("query_params")
    val queryParams: JsonObject
)
