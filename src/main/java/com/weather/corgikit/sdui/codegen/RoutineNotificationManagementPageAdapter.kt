/*
 * Data for the routine notification management page node; each property has a default, so JSON may
 * omit any of them and still get a value.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableMap

/**
 * Moshi serializes this type with RoutineNotificationManagementPageAdapterJsonAdapter.
 */
@JsonClass(
  generateAdapter = true
)
public data class RoutineNotificationManagementPageAdapter(
  override val _type: String = "Page:Routine Notification Management Page",
  override val _id: String = "unknown",
  override val _name: String = "unknown",
  override val _impl: String = "client",
  override val _analyticsName: String? = null,
  override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
  override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
) : SduiNodeDefinition
