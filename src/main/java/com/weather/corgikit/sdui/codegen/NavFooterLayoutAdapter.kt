/*
 * Describes a page layout node made of optional nav bar, content and footer child nodes plus color
 * settings, alongside the shared SduiNodeDefinition metadata; the metadata fields have defaults,
 * while the five layout fields must be passed explicitly.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableMap

@JsonClass(generateAdapter = true)
data class NavFooterLayoutAdapter(
    override val _type: String = "Page:Nav Footer Layout",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    val navBar: SduiNodeDefinition?,
    val content: SduiNodeDefinition?,
    val footer: SduiNodeDefinition?,
    val backgroundColor: String?,
    val colorStyle: String?,
) : SduiNodeDefinition
