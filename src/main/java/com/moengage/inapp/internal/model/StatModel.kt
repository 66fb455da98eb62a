/*
 * A stats record keyed by request id, with _id defaulting to -1 and version to 1.
 */
package com.moengage.inapp.internal.model

import kotlinx.serialization.json.JsonObject

data class StatModel(
    val _id: Long = -1,
    val timestamp: Long,
    val requestId: String,
    val statsJson: JsonObject,
    val version : Int=1
)
