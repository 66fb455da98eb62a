/*
 * Pairs a tab's configuration with an optional node definition, which may be null.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs

import com.weather.corgikit.sdui.codegen.SduiNodeDefinition

data class YouTabContent(
  val config: YouTabConfig,
  val module: SduiNodeDefinition?,
)
