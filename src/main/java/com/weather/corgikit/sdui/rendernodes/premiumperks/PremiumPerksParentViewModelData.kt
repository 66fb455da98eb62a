/*
 * Carries only the id that the perks parent view model is built from.
 */
package com.weather.corgikit.sdui.rendernodes.premiumperks

import com.weather.corgikit.viewmodel.SduiViewModelData

internal data class PremiumPerksParentViewModelData(
    override val id: String
) : SduiViewModelData
