/*
 * Holds one Sun Moon Table module node: the shared SduiNodeDefinition fields, each with a default,
 * plus isSunOrMoon, which has no default and so must always be supplied.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.rendernodes.sunmoon.SunMoonType
import kotlinx.collections.immutable.ImmutableMap

/**
 * The Moshi annotation asks for a JSON adapter, and SunMoonTableModuleAdapterJsonAdapter reads and
 * writes these properties under the same names.
 */
@JsonClass(generateAdapter = true)
data class SunMoonTableModuleAdapter(
    override val _type: String = "Module:Sun Moon Table",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    val isSunOrMoon: SunMoonType
) : SduiNodeDefinition
