/*
 * Holds the decoded JSON for one server-driven modal node: its title, button labels, text field
 * headers and clear-image name, plus an optional nested overlay node.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * Omitted underscore-prefixed properties take their defaults, but the required strings have none,
 * so the generated Moshi adapter rejects JSON that lacks them.
 */
@JsonClass(generateAdapter = true)
data class EditPlaceModalAdapter(
  override val _type: String = "Modal:Edit Place Modal",
  override val _id: String = "unknown",
  override val _name: String = "unknown",
  override val _impl: String = "client",
  override val _analyticsName: String? = null,
  override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
  override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
  override val _nativeViewDatas: ImmutableList<String>? = null,
  val title: String,
  val saveButtonText: String,
  val cancelButtonText: String,
  val placeNameTextFieldHeader: String,
  val cityTextFieldHeader: String,
  val textFieldClearImageName: String,
  val overlay: SduiNodeDefinition?
) : SduiNodeDefinition
