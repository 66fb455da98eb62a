/*
 * Serializable page targeting, holding raw JSON condition lists and targeting configs; both are
 * empty when absent from the input.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
internal data class PageTargetingConfig(
    private val conditions: List<List<JsonElement>> = emptyList(),
    val configs: List<TargetingConfig> = emptyList(),
)
