/*
 * Serializable trigger that pairs an event payload with optional raw JSON conditions.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class EventTriggerConfig(
    private val type: String = "analytics_event",
    val data: EventData,
    val conditions: List<List<JsonElement>> = emptyList(),
)
