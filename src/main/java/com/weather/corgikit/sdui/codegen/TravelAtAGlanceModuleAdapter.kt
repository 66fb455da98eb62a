/*
 * Declares the At A Glance module node, giving every property a default so that a partial JSON
 * object still yields a complete SduiNodeDefinition.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * The annotation makes Moshi use a dedicated adapter for this class; the parameter defaults fill
 * properties absent from the JSON.
 */
@JsonClass(generateAdapter = true)
internal data class TravelAtAGlanceModuleAdapter(
    override val _type: String = "Module:At A Glance",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    override val _nativeViewDatas: ImmutableList<String>? = null,
    val title: String? = null,
    val insightType: String? = null,
    val showConditions: Boolean? = null,
) : SduiNodeDefinition
