/*
 * Agenda view-model data: an id plus the selected tab, defaulting to All.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs

import com.weather.corgikit.viewmodel.SduiViewModelData

data class YouHubAgendaViewModelData(
    override val id: String,
    val tab: AgendaTab = AgendaTab.All,
) : SduiViewModelData
