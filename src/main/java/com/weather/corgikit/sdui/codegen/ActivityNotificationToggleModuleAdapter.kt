package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * SDUI adapter for the Routine Notification Card module.
 *
 * Module fields:
 * - title: String
 * - description: String
 * - iconResource: String
 * - isEnabled: Boolean
 */
@JsonClass(generateAdapter = true)
public data class ActivityNotificationToggleModuleAdapter(
        override val _type: String = "Module:Routine Notification Card",
        override val _id: String = "unknown",
        override val _name: String = "unknown",
        override val _impl: String = "client",
        override val _analyticsName: String? = null,
        override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
        override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
        override val _nativeViewDatas: ImmutableList<String>? = null,

        // Module-specific fields for Routine Notification Card
        val title: String = "",
        val description: String = "",
        val iconResource: String = "",
        val isEnabled: Boolean = false
) : SduiNodeDefinition
