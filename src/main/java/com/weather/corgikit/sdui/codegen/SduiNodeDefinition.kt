package com.weather.corgikit.sdui.codegen

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * Base interface for all SDUI node contracts.
 * Holds the standard properties shared by every SDUI node.
 * Concrete node contract classes implement this interface.
 */
@Suppress("ConstructorParameterNaming")
interface SduiNodeDefinition {
  /**
   * Names keep the leading underscore of the payload field names; the suppression silences the
   * naming rule for them.
   */
  val _type: String
  val _id: String
  val _name: String
  val _impl: String
  val _analyticsName: String?
  val _analyticsEvents: ImmutableMap<String, Boolean>?
  val _viewData: ImmutableMap<String, ImmutableMap<String, String>>?
  val _nativeViewDatas: ImmutableList<String>? get() = null
}
