/*
 * Models the profile settings display autoplay module as an SduiNodeDefinition: seven underscore
 * node fields with fallback values, a required title, and a list of DataSourceProfileSettings
 * entries.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.rendernodes.profile.DataSourceProfileSettings
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * Moshi builds this from JSON; only title and dataSource lack defaults, so JSON without either one
 * cannot produce an instance.
 */
@JsonClass(generateAdapter = true)
data class ProfileDisplaySettingsAutoplayAdapter(
    override val _type: String = "Module:Profile Settings Display Autoplay",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    val title: String,
    val dataSource: ImmutableList<DataSourceProfileSettings>
) : SduiNodeDefinition
