/*
 * Holds one dynamic daily details module node as read from JSON: seven node fields that have
 * defaults, then four nullable module fields that have none.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * Only the seven leading parameters have defaults, so the adapter's presence mask covers just
 * those.
 */
@JsonClass(generateAdapter = true)
data class DynamicDailyDetailModuleAdapter(
    override val _type: String = "Module:Dynamic Daily Details",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    val todayTitle: String?,
    val tomorrowTitle: String?,
    val types: ImmutableList<String>?,
    val slotName: String?,
) : SduiNodeDefinition
