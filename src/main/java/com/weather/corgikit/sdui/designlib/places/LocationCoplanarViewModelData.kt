/*
 * Holds the id that the coplanar view model uses as its analytics module id.
 */
package com.weather.corgikit.sdui.designlib.places

import com.weather.corgikit.viewmodel.SduiViewModelData

data class LocationCoplanarViewModelData(
    override val id: String
) : SduiViewModelData
