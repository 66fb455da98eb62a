package com.weather.sdui.kit.data.viewdata

import com.weather.sdui.kit.SduiData
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Data wrapper for subtabs, holding the raw "ui" and "data" JSON elements.
 */
@Serializable
data class DynamicSubtabsViewData(
    val ui: JsonElement? = null,
    val data: JsonElement? = null
) : SduiData
