package com.weather.corgikit.sdui.rendernodes.routines

import com.weather.corgikit.viewmodel.SduiViewModelData

// Routines Driver List ViewModel Data
data class RoutinesDriverListViewModelData(override val id: String) : SduiViewModelData
