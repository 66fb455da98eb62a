/*
 * Moshi-decoded empty-state text for a tab, with an optional call-to-action label and action list
 * that both default to null.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.actions.Action
import kotlinx.collections.immutable.ImmutableList

@JsonClass(generateAdapter = true)
data class YouTabEmptyState(
  val title: String,
  val subTitle: String,
  val ctaText: String? = null,
  val ctaAction: ImmutableList<Action>? = null,
)
