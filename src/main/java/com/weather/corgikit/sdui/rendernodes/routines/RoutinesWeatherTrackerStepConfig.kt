/*
 * Holds an optional navbar config and footer text, each null when unset.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoutinesWeatherTrackerStepConfig(
    val navbar: RoutinesNavbarConfig? = null,
    val footer: String? = null
)
