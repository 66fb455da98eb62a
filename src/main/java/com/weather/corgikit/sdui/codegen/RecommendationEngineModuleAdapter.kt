package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableMap

/**
 * SDUI node definition for the recommendation engine module.
 */
@JsonClass(generateAdapter = true)
public data class RecommendationEngineModuleAdapter(
  /**
   * The SDUI component type.
   */
  override val _type: String = "Module:Recommendation Engine",
  override val _id: String = "unknown",
  override val _name: String = "unknown",
  override val _impl: String = "client",
  override val _analyticsName: String? = null,
  override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
  override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,

  /**
   * The title for the section.
   */
  val title: String? = null,

  /**
   * Number of items to include.
   * Defaults to 5.
   */
  val count: Int = 5,

  /**
   * The video page key.
   */
  val videoPageKey: String? = null,

  /**
   * The article page key.
   */
  val articlePageKey: String? = null,

  /**
   * The type of content.
   *
   * Defaults to "article".
   */
  val contentType: String = "article",

  /**
   * The fallback asset ID. Defaults to an empty string.
   */
  val fallbackAssetID: String = "",

  /**
   * Variant of the view.
   */
  val viewVariant: String? = null,

  /**
   * The section title for the content.
   */
  val sectionTitle: String? = null,
) : SduiNodeDefinition
