/*
 * Holds the list of activity driver entries together with an optional, nullable insight supplement
 * for an activity hub.
 */
package com.weather.corgikit.sdui.rendernodes.activityhub

import com.weather.corgikit.sdui.designlib.carousels.modules.ActivityDriverData
import com.weather.corgikit.sdui.viewdata.ActivityInsightSupplement

data class ActivityHubDriverData(
    val activities: List<ActivityDriverData>,
    val activityInsightSupplement: ActivityInsightSupplement?
)
