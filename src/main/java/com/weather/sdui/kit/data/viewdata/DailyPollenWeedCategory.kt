/*
 * Models a weed pollen category as an optional name plus optional daily ragweed data.
 */
package com.weather.sdui.kit.data.viewdata

import kotlinx.serialization.Serializable

/**
 * Null defaults let JSON omit either field without failing to decode.
 */
@Serializable
data class DailyPollenWeedCategory(
    val name: String? = null,
    val ragweed: PollenSubSpeciesDaily? = null,
)
