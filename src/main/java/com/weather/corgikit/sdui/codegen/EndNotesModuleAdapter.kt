/*
 * Defines an endnotes module node that implements SduiNodeDefinition; Moshi builds its JSON
 * adapter from the constructor.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass

/**
 * The generated adapter fills any absent underscore field from the defaults below, so JSON must
 * carry only the keys that differ.
 */
@JsonClass(generateAdapter = true)
data class EndNotesModuleAdapter(
    override val _type: String = "Module:Endnotes",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: kotlinx.collections.immutable.ImmutableMap<String, Boolean>? = null,
    override val _viewData: kotlinx.collections.immutable.ImmutableMap<String, kotlinx.collections.immutable.ImmutableMap<String, String>>? = null,
    val title: String?,
    val termsPrivacyAndDataRightsText: String?
) : SduiNodeDefinition
