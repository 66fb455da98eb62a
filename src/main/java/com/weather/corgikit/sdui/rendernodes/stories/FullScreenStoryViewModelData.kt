/*
 * Holds the module id and the ordered stories the full-screen story view model plays.
 */
package com.weather.corgikit.sdui.rendernodes.stories

import com.weather.corgikit.viewmodel.SduiViewModelData
import kotlinx.collections.immutable.ImmutableList

data class FullScreenStoryViewModelData(
    override val id: String,
    val stories: ImmutableList<Story>,

) : SduiViewModelData
