/*
 * Declares a server-driven UI node for a notification-management module, parsed from JSON by
 * Moshi. The underscore fields fulfil SduiNodeDefinition and fall back to defaults, while the rest
 * carry display text and an optional action list for location taps.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.actions.Action
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * Moshi generates this adapter at build time. Non-null text fields have no defaults, so JSON
 * lacking any of them fails to parse, while the routines texts and onLocationTap may be null.
 */
@JsonClass(generateAdapter = true)
public data class NotificationManageModuleAdapter(
  override val _type: String = "Module:Notification Manage Module",
  override val _id: String = "unknown",
  override val _name: String = "unknown",
  override val _impl: String = "client",
  override val _analyticsName: String? = null,
  override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
  override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
  override val _nativeViewDatas: ImmutableList<String>? = null,
  val breakingNewsDescriptionText: String,
  val breakingNewsText: String,
  val marketingDescriptionText: String,
  val marketingText: String,
  val myPlacesText: String,
  val otherUpdatesText: String,
  val topStoriesDescriptionText: String,
  val topStoriesText: String,
  val trendingTopicsText: String,
  val routinesText: String?,
  val routinesDescriptionText: String?,
  val routinesDetailTitleText: String?,
  val routinesDetailEmptyText: String?,
  val onLocationTap: ImmutableList<Action>?,
) : SduiNodeDefinition
