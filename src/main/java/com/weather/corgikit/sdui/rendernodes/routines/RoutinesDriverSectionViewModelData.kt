/*
 * View-model data for a routines section, whose 24-hour activity flag defaults to false.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import com.weather.corgikit.viewmodel.SduiViewModelData

data class RoutinesDriverSectionViewModelData(
    override val id: String,
    val displayActivitiesWithin24hrs: Boolean = false
) : SduiViewModelData
