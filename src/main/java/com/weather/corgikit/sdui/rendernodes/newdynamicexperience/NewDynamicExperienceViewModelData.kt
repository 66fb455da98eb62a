/*
 * Holds one dynamic experience node's view-model data: its id, an optional screenshot-share flag
 * and its header node definitions.
 */
package com.weather.corgikit.sdui.rendernodes.newdynamicexperience

import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.viewmodel.SduiViewModelData

data class NewDynamicExperienceViewModelData (
    override val id: String,
    val enableScreenshotShare: Boolean?,
    val headers: List<SduiNodeDefinition>,
): SduiViewModelData
