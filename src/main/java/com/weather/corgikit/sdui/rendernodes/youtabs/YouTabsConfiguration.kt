/*
 * Holds the JSON-decoded list of tab configurations through a generated Moshi adapter.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableList

@JsonClass(generateAdapter = true)
data class YouTabsConfiguration(
  val tabs: ImmutableList<YouTabConfig>,
)
