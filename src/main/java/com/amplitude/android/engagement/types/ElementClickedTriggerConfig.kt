/*
 * Describes a click trigger as kotlinx-serializable data, where a missing type or conditions field
 * decodes to its default.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class ElementClickedTriggerConfig(
    private val type: String = "element_clicked",
    val data: ElementClickedData,
    val conditions: List<List<JsonElement>> = emptyList(),
)
