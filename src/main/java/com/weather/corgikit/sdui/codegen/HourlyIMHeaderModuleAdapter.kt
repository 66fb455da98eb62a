/*
 * Defines an SDUI node definition whose `_type` defaults to `Module:HourlyIMHeader`, with fixed
 * defaults for the shared node fields and two nullable slot fields that have no default.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableMap

/**
 * Moshi reads and writes this class through the matching generated `JsonAdapter` class instead of
 * reflecting over its properties.
 */
@JsonClass(generateAdapter = true)
public data class HourlyIMHeaderModuleAdapter(
    override val _type: String = "Module:HourlyIMHeader",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    public val slotName: String?,
    public val slotOffset: Int?,
) : SduiNodeDefinition {
}
