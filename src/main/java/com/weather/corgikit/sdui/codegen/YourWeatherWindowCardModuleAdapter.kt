/*
 * Holds one card module's node definition. The seven SduiNodeDefinition properties carry defaults,
 * and six optional text fields sit alongside them; YourWeatherWindowCardModuleAdapterJsonAdapter
 * fills it from JSON and writes it back.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableMap

/**
 * Only the inherited properties have defaults; the six text fields have none and must always be
 * passed, though null is accepted.
 */
@JsonClass(generateAdapter = true)
public data class YourWeatherWindowCardModuleAdapter(
    override val _type: String = "Module:Your Weather Window Card",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    val headerText: String?,
    val earlyTimeLabel: String?,
    val bestTimeLabel: String?,
    val laterTimeLabel: String?,
    val explanationText: String?,
    val chartTitle: String?
) : SduiNodeDefinition
