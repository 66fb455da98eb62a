/*
 * Declares the data class Moshi fills for a generic modal node: the seven underscore fields from
 * SduiNodeDefinition have defaults, while title, content, closeIcon and
 * closeModalOnLinkInteraction must be passed, and only content is non-null.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableMap

@JsonClass(generateAdapter = true)
data class LearnMoreModalAdapter(
    override val _type: String = "Modal:Generic Modal",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    val title: String?,
    val content: String,
    val closeIcon: String?,
    val closeModalOnLinkInteraction: Boolean?,
) : SduiNodeDefinition
