package com.weather.corgikit.sdui.rendernodes.routines

import com.squareup.moshi.JsonClass

/**
 * Data model for a single weather tracker item in the routines section.
 *
 * @property id Identifier of the tracker item
 * @property icon Icon of the tracker item
 * @property color Color of the tracker item
 * @property displayTitle Title displayed for this tracker item
 * @property placeholder Placeholder text for this tracker item
 */
@JsonClass(generateAdapter = true)
data class RoutinesWeatherTrackerItem(
    val id: String? = null,
    val icon: String? = null,
    val color: String? = null,
    val displayTitle: String? = null,
    val placeholder: String? = null
)
