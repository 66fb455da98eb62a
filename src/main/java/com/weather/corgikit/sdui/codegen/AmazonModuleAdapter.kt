/*
 * Data for one server-driven UI node, read from JSON through a generated Moshi adapter and exposed
 * through the SduiNodeDefinition properties. The underscore fields default to an "unknown" id and
 * name and client implementation, while the remaining fields carry display text, images, colours,
 * tags and tap actions.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.actions.Action
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * Moshi's generated adapter rejects JSON that lacks title or subTitle, because both are non-null
 * and have no default; the other nullable fields become null when absent.
 */
@JsonClass(generateAdapter = true)
public data class AmazonModuleAdapter(
  override val _type: String = "Module:Amazon Module",
  override val _id: String = "unknown",
  override val _name: String = "unknown",
  override val _impl: String = "client",
  override val _analyticsName: String? = null,
  override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
  override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
  override val _nativeViewDatas: ImmutableList<String>? = null,
  val title: String,
  val subTitle: String,
  val defaultImageResource: String?,
  val remoteImageUrl: String?,
  val backgroundColor: String?,
  val textColor: String?,
  val moduleTitle: String?,
  val contentCardTag: String?,
  val tag: String?,
  val onTap: ImmutableList<Action>?,
) : SduiNodeDefinition
