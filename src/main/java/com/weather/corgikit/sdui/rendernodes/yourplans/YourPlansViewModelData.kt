package com.weather.corgikit.sdui.rendernodes.yourplans

import com.weather.corgikit.viewmodel.SduiViewModelData

/**
 * Resolved Your Plans data.
 */
data class YourPlansViewModelData(
    override val id: String,
    val placement: String?,
    val emptyStateBody: String?,
    val addActivityTitle: String?,
    val addTripTitle: String?,
    val windowHours: Double?,
    val maxCards: Double?,
) : SduiViewModelData
