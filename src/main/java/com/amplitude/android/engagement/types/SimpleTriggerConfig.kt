/*
 * Pairs a trigger type with raw JSON conditions and data, left uninterpreted.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class SimpleTriggerConfig(
    val type: SimpleNudgeTriggerType,
    val conditions: List<List<JsonElement>> = emptyList(),
    val data: JsonElement? = null
)
