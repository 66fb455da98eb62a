/*
 * Describes a server-driven UI node whose only payload is its list of quick-action items. The
 * seven underscore fields have defaults, so JSON may leave them out. The items field must always
 * be present.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.rendernodes.QuickActionItem
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

@JsonClass(generateAdapter = true)
public data class ProfileMenuModuleAdapter(
    override val `_type`: String = "Module:Profile Menu Module",
    override val `_id`: String = "unknown",
    override val `_name`: String = "unknown",
    override val `_impl`: String = "client",
    override val `_analyticsName`: String? = null,
    override val `_analyticsEvents`: ImmutableMap<String, Boolean>? = null,
    override val `_viewData`: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    public val items: ImmutableList<QuickActionItem>,
) : SduiNodeDefinition
