/*
 * Holds the settings for one video content node: its id, upsell info, optional video and
 * video-list overrides, and optional extra modules.
 */
package com.weather.corgikit.sdui.rendernodes

import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.viewmodel.SduiViewModelData
import kotlinx.collections.immutable.ImmutableList

data class VideoContentViewModelData(
    val upsellInfo: UpsellInfo,
    val videoListIdOverride: String?,
    val videoId: String?,
    override val id: String,
    val additionalModules: ImmutableList<SduiNodeDefinition>?,
) : SduiViewModelData
