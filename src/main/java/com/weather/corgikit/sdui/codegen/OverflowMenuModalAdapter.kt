/*
 * Holds one server-driven UI node of type "Modal:Overflow Menu" as a data class that Moshi reads
 * from JSON. Metadata fields take their defaults when the JSON omits them; title, menu type and
 * option list are nullable.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.rendernodes.OverflowMenuOptions
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf

/**
 * generateAdapter = true has Moshi's code generator build this class's JSON adapter at compile
 * time instead of using reflection.
 */
@JsonClass(generateAdapter = true)
data class OverflowMenuModalAdapter(
    override val _type: String = "Modal:Overflow Menu",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    override val _nativeViewDatas: ImmutableList<String>? = persistentListOf(),

    val title: String?,
    val menuType: String?,
    val overflowMenuOptions: List<OverflowMenuOptions>?,
) : SduiNodeDefinition
