/*
 * Immutable data-class payload for a dynamic experience page: its id, the initial selection by
 * index and id, and optional evacodes.
 */
package com.weather.corgikit.sdui.rendernodes.dynamicsexperiencepage

import com.weather.corgikit.viewmodel.SduiViewModelData
import kotlinx.collections.immutable.ImmutableList

data class DynamicExperienceViewModelData(
    override val id: String,
    val initiallySelected: Int?,
    val initiallySelectedId: String,
    val evacodesForBreakingNews: ImmutableList<String>?,
) : SduiViewModelData
