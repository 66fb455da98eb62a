package com.weather.corgikit.sdui.rendernodes.routines

/**
 * Label keys for activity names, with default keys for each activity.
 */
public data class RoutinesActivityTexts(
    val running: String = "ActivityHub:running",
    val walking: String = "ActivityHub:walking",
    val hiking: String = "ActivityHub:hiking",
    val golf: String = "ActivityHub:golf",
    val cycling: String = "ActivityHub:cycling",
    val tennis: String = "ActivityHub:tennis",
    val gardening: String = "ActivityHub:gardening",
    val customActivity: String = "Routine:customActivity",
)
