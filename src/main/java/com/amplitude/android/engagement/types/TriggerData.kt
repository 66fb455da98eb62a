/*
 * Serializable trigger payload: an optional event name, null by default, and JSON-valued
 * properties, an empty map by default.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class TriggerData(
    val event: String? = null,
    val properties: Map<String, JsonElement> = emptyMap(),
)
