/*
 * Holds a UILook value together with the id that SduiViewModelData requires.
 */
package com.weather.corgikit.sdui.rendernodes.privacy

import com.weather.corgikit.viewmodel.SduiViewModelData

data class PrivacyCardViewModelData(
    val uiLook: UILook,
    override val id: String,
) : SduiViewModelData
