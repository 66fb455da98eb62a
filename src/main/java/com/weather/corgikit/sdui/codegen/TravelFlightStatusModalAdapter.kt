/*
 * Declares the Flight Status modal node as an SduiNodeDefinition in which every property has a
 * default, so a JSON object with any key missing still builds. @JsonClass has Moshi generate its
 * adapter.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

@JsonClass(generateAdapter = true)
data class TravelFlightStatusModalAdapter(
    override val _type: String = "Modal:Flight Status",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    override val _nativeViewDatas: ImmutableList<String>? = null,
    val insightText: String? = null,
) : SduiNodeDefinition
