/*
 * Describes an asynchronously loaded page module in the server-driven UI tree, with seven
 * framework fields that have defaults, a required pageKey and an optional prefetch flag.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.rendernodes.AsyncModuleInitializer
import kotlinx.collections.immutable.ImmutableMap

@JsonClass(generateAdapter = true)
data class AsyncModuleAdapter(
    override val _type: String = "Module:Async Page",

    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    val pageKey: String,
    val prefetch: Boolean?,

  ) : SduiNodeDefinition {

  init {
      // This runs for every instance, including ones built by the JSON adapter, because both the
      // direct and the reflective constructor paths pass through this init block.
      AsyncModuleInitializer(this)
  }
}
