/*
 * View model data for content cards: an id plus an optional tag.
 */
package com.weather.corgikit.sdui.rendernodes.contentcard

import com.weather.corgikit.viewmodel.SduiViewModelData

data class ContentCardsViewModelData(
    override val id: String,
    val contentCardTag: String?
) : SduiViewModelData
