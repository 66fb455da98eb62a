/*
 * Immutable display data for a stargazing graph node; every text field may be null, while dayIndex
 * always has a value.
 */
package com.weather.corgikit.sdui.rendernodes.stargazing

import com.weather.corgikit.viewmodel.SduiViewModelData
import kotlinx.collections.immutable.ImmutableList

data class StargazingGraphViewModelData(
    override val id: String,
    val dateLabel: String?,
    val cta: StargazingCta?,
    val yAxis: ImmutableList<String>?,
    val emptyDataText: String?,
    val dayIndex: Int
) : SduiViewModelData
