/*
 * An SduiNodeDefinition for an article page module: _type, _id, _name and _impl fall back to fixed
 * defaults, analytics and view data may be null, and footerModules is a required list of child
 * definitions whose entries may be null.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticlePageModuleAdapter(
    override val `_type`: String = "Module:Article Page",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: kotlinx.collections.immutable.ImmutableMap<String, Boolean>? = null,
    override val _viewData: kotlinx.collections.immutable.ImmutableMap<String, kotlinx.collections.immutable.ImmutableMap<String, String>>? = null,
    val footerModules: List<SduiNodeDefinition?>
) : SduiNodeDefinition
