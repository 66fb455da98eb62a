/*
 * Describes one Summary Card module node as an immutable value implementing SduiNodeDefinition:
 * eight underscore-prefixed properties come through that interface, and three are specific to the
 * card.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.actions.Action
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf

/**
 * Only the eight interface properties have defaults, so JSON may leave them out; cardType must be
 * present, and missing pastTripTitle or onAlertTap become null.
 */
@JsonClass(generateAdapter = true)
public data class SummaryCardModuleAdapter(
  public override val _type: String = "Module:Summary Card",
  public override val _id: String = "unknown",
  public override val _name: String = "unknown",
  public override val _impl: String = "client",
  public override val _analyticsName: String? = null,
  public override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
  public override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
  public override val _nativeViewDatas: ImmutableList<String>? = persistentListOf(),
  public val cardType: String,
  public val pastTripTitle: String?,
  public val onAlertTap: ImmutableList<Action>?,
) : SduiNodeDefinition
