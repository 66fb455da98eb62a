/*
 * Declares a client-implemented module node whose base fields all have defaults, so JSON lacking
 * any of them still decodes.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableMap

/**
 * Moshi generates this class's adapter; the default _type is the label this module is identified
 * by.
 */
@JsonClass(generateAdapter = true)
data class ManageLocationAlertsModuleAdapter(
    override val _type: String = "Module:Manage Location Alert Module",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null
) : SduiNodeDefinition
