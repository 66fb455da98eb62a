/*
 * Server-driven UI node for the You Tabs module: child node definitions and a tab configuration
 * alongside the shared SduiNodeDefinition fields.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.rendernodes.youtabs.YouTabsConfiguration
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * Every property has a default, so JSON may omit any of them; omitted identifiers fall back to
 * placeholder strings and the rest to null.
 */
@JsonClass(generateAdapter = true)
data class YouTabsModuleAdapter(
    override
    val _type: String = "Module:You Tabs",

    override val _id: String = "unknown",

    override val _name: String = "unknown",

    override val _impl: String = "client",

    override val _analyticsName: String? = null,

    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,

    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,


    val modules: ImmutableList<SduiNodeDefinition>? = null,

    val configuration: YouTabsConfiguration? = null,
) : SduiNodeDefinition
