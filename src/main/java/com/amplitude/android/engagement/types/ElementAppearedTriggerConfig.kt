/*
 * Holds a serializable element-appeared trigger: its data, plus nested lists of raw JSON
 * conditions that default to empty.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class ElementAppearedTriggerConfig(
    private val type: String = "element_appeared",
    val data: ElementAppearedData,
    val conditions: List<List<JsonElement>> = emptyList()
)
