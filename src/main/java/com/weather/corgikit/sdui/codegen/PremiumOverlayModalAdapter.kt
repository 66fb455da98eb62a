package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableMap

/**
 * SDUI node definition for the premium overlay modal.
 */
@JsonClass(generateAdapter = true)
data class PremiumOverlayModalAdapter(
    override val _type: String = "Module:Premium Overlay",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    val title: String,
    val buttonText: String,
    val description: String,
    val loginPageKey: String,
    val signUpPageKey: String,
) : SduiNodeDefinition
