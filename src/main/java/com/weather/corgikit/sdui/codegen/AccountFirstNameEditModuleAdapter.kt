/*
 * Describes a server-driven UI first-name edit module that Moshi builds from JSON; the underscore
 * fields identify the node with fallback defaults, while the plain strings give the module's text.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * Moshi's generated adapter lets defaulted fields be absent, but the six text fields have no
 * default, so JSON lacking any of them fails to parse.
 */
@JsonClass(generateAdapter = true)
data class AccountFirstNameEditModuleAdapter(
    override val _type: String = "Module:Account First Name Edit Module",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",

    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    override val _nativeViewDatas: ImmutableList<String>? = null,

    val title: String,
    val description: String,
    val placeholder: String,
    val leftButtonText: String,
    val rightButtonText: String,
    val blankFirstNameErrorText: String
) : SduiNodeDefinition
