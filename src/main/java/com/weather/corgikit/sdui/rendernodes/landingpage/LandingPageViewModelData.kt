/*
 * Carries the landing page's view-model inputs: an optional initial tab index, the id, optional
 * tab node definitions and an optionally requested tab type.
 */
package com.weather.corgikit.sdui.rendernodes.landingpage

import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.viewmodel.SduiViewModelData

import kotlinx.collections.immutable.ImmutableList

data class LandingPageViewModelData(
    val initiallySelectedTabIndex: Int?,
    override val id: String,
    val tabs: ImmutableList<SduiNodeDefinition>? = null,
    val requestedTabType: String? = null
) : SduiViewModelData
