/*
 * Holds a vertical video page's settings: id, ad spacing, video limit, and starting story or
 * index.
 */
package com.weather.corgikit.sdui.rendernodes.stories

import com.weather.corgikit.viewmodel.SduiViewModelData

data class VerticalVideoPageViewModelData(
    override val id: String,
    val videoCountUntilAds: Int? = 3,
    val videoNumberLimit: Int?,
    val initialStoryId: String? = null,
    val clickedVideoIndex: Int? = null,
) : SduiViewModelData
