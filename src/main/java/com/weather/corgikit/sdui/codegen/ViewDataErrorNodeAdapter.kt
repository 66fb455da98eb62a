/*
 * An SduiNodeDefinition that wraps another node definition in original, with a nullable error
 * message and default values for every metadata property.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableMap

/**
 * Moshi pairs this with ViewDataErrorNodeAdapterJsonAdapter; only viewDataErrorMessage and
 * original lack defaults.
 */
@JsonClass(generateAdapter = true)
data class ViewDataErrorNodeAdapter(

    override val _type: String = "Module:ViewData Error Node",

    override val _id: String = "unknown",

    override val _name: String = "unknown",

    override val _impl: String = "client",

    override val _analyticsName: String? = null,

    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,

    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,

    val viewDataErrorMessage : String?,

    val original : SduiNodeDefinition
) : SduiNodeDefinition
