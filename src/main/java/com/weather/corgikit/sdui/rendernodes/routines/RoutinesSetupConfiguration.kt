/*
 * Holds the optional settings for the activity step and weather tracker step of routines setup.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoutinesSetupConfiguration(
    val activityStep: RoutinesActivityStepConfig? = null,
    val weatherTrackerStep: RoutinesWeatherTrackerStepConfig? = null,
)
