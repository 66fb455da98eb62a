package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableMap

/*
Module: Current Weather Card

@param _type The type of Module being requested
@param _id A unique identifier of a Module within a layout
@param _analyticsName for naming the analytics events
@param _name A shortened string to display in logs
@param _impl `native` or `client` if module support is from client only
@param _analyticsEvents Data-object checking whether a particular event type's analytics should be sent
@param _viewData Primitives to be used for view-only data
 */
@JsonClass(generateAdapter = true)
public data class CurrentWeatherCardModuleAdapter(
  override val _type: String = "Module:Current Weather Card",
  override val _id: String = "unknown",
  override val _name: String = "unknown",
  override val _impl: String = "client",
  override val _analyticsName: String? = null,
  override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
  override val _viewData: ImmutableMap<String, ImmutableMap<String,
      String>>? = null,
) : SduiNodeDefinition
