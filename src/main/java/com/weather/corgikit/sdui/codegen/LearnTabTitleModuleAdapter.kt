/*
 * Holds the data for a Learn Tab Title module node, which a Moshi-generated adapter reads from and
 * writes to JSON.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableMap

/**
 * Base fields fall back to their defaults when absent, but title and subTitle have no defaults and
 * must appear.
 */
@JsonClass(generateAdapter = true)
public data class LearnTabTitleModuleAdapter(
  public override val _type: String = "Module:Learn Tab Title",
  public override val _id: String = "unknown",
  public override val _name: String = "unknown",
  public override val _impl: String = "client",
  public override val _analyticsName: String? = null,
  public override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
  public override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
  public val title: String,
  public val subTitle: String,
) : SduiNodeDefinition
