/*
 * Holds one server-driven UI node: the SduiNodeDefinition identity, analytics and view-data fields
 * plus an optional onLicenseTap list of actions.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.actions.Action
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * Missing JSON properties keep these defaults, so {} yields _id and _name "unknown" and _impl
 * "client".
 */
@JsonClass(generateAdapter = true)
data class TwcAppLicensesModuleAdapter(
    override val _type: String = "Module:Profile Additional Resources Licenses Local Module",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    val onLicenseTap: ImmutableList<Action>? = null
) : SduiNodeDefinition
