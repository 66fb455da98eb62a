/*
 * Holds the card id used for view-data lookups, along with the breakdown card's display settings.
 */
package com.weather.corgikit.sdui.rendernodes.carousel.breakdown

import com.weather.corgikit.viewmodel.SduiViewModelData

data class AllergyPollenBreakdownViewModelData(
    override val id: String,
    val breakdownCard: BreakdownCard,
) : SduiViewModelData
