/*
 * Declares the trip name editor modal node: its identity fields default to fixed strings, and
 * every other property is nullable and defaults to null.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * generateAdapter = true makes Moshi generate this class's JSON adapter, which uses these defaults
 * for missing keys.
 */
@JsonClass(generateAdapter = true)
data class TravelTripNameEditorModalAdapter(
    override val _type: String = "Modal:Trip Name Editor",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    override val _nativeViewDatas: ImmutableList<String>? = null,
    val title: String? = null,
    val fieldLabel: String? = null,
    val floatingLabel: String? = null,
    val saveButtonText: String? = null,
) : SduiNodeDefinition
