package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.rendernodes.profile.AppExperienceRow
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * The app-experience display settings node: a header title plus the [AppExperienceRow]s it shows.
 */
@JsonClass(generateAdapter = true)
public data class ProfileDisplaySettingsAppExperienceAdapter(
    override val _type: String = "Module:Profile Settings Display App Experience",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    public val title: String,
    public val dataSource: ImmutableList<AppExperienceRow>,
) : SduiNodeDefinition
