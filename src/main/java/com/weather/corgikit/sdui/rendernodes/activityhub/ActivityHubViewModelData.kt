/*
 * Holds the state for an activity hub: its activities, whether a conditions indicator shows, and
 * optional today and tomorrow titles.
 */
package com.weather.corgikit.sdui.rendernodes.activityhub

import com.weather.corgikit.viewmodel.SduiViewModelData
import kotlinx.collections.immutable.ImmutableList

data class ActivityHubViewModelData(
    override val id: String,
    val activities: ImmutableList<ActivityHub>,
    val showConditionsIndicator: Boolean,
    val todayTitle: String?,
    val tomorrowTitle: String?,
) : SduiViewModelData
