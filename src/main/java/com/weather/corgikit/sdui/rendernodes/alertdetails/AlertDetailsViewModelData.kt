/*
 * Carries an alert details view model's id and the action for viewing it on radar.
 */
package com.weather.corgikit.sdui.rendernodes.alertdetails

import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.viewmodel.SduiViewModelData

data class AlertDetailsViewModelData(
    override val id: String,
    val onViewOnRadar: Action
) : SduiViewModelData
