/*
 * Describes a date and time picker modal node for Moshi, which generates a JSON adapter for it.
 * The metadata properties have defaults, so JSON may leave them out. The title, save button text
 * and picker type have no defaults and must be present.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.rendernodes.datetimepicker.DateTimeType
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf

@JsonClass(generateAdapter = true)
data class DateTimePickerModalAdapter(
  override val _type: String = "Modal:Datetime Picker",
  override val _id: String = "unknown",
  override val _name: String = "unknown",
  override val _impl: String = "client",
  override val _analyticsName: String? = null,
  override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
  override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
  override val _nativeViewDatas: ImmutableList<String>? = persistentListOf(),
  val title: String,
  val saveButtonText: String,
  val dateTimeType: DateTimeType
) : SduiNodeDefinition
