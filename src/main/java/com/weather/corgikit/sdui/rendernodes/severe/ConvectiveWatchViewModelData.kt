/*
 * Holds only the module id, passed to the view model lookup.
 */
package com.weather.corgikit.sdui.rendernodes.severe

import com.weather.corgikit.viewmodel.SduiViewModelData

data class ConvectiveWatchViewModelData(
    override val id: String
) : SduiViewModelData
