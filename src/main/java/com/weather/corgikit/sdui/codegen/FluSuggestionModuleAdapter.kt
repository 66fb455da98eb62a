/*
 * Holds the content of a node whose type defaults to "Module:Flu Suggestion", read from JSON by a
 * Moshi-generated adapter.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf

/**
 * The underscore fields take their defaults when the JSON leaves them out, but title and body have
 * no defaults and cannot be null, so they must be present; the link and sponsor fields may be
 * null.
 */
@JsonClass(generateAdapter = true)
data class FluSuggestionModuleAdapter(
    override val _type: String = "Module:Flu Suggestion",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    override val _nativeViewDatas: ImmutableList<String>? = persistentListOf(),
    val title: String,
    val body: String,
    val linkDestination: String?,
    val linkText: String?,
    val sponsorText: String?,
    val sponsorIconUrl: String?,
) : SduiNodeDefinition
