/*
 * Moshi-generated JSON config for a routine activity step, grouping optional navbar, location,
 * schedule, alert and section blocks.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableList

/**
 * Every field defaults to null, so absent JSON keys stay null.
 */
@JsonClass(generateAdapter = true)
data class RoutinesActivityStepConfig(
    val navbar: RoutinesNavbarConfig? = null,
    val location: RoutinesTitleConfig? = null,
    val locationModel: RoutinesLocationModelConfig? = null,
    val schedule: RoutinesScheduleConfig? = null,
    val alert: RoutinesAlertConfig? = null,
    val sections: ImmutableList<RoutinesSectionConfig>? = null,
)
