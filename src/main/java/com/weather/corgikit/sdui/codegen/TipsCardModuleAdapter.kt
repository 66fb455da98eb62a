/*
 * Describes the Tips Card module node with a default for every property, so JSON lacking any of
 * these keys still yields an instance through the adapter Moshi uses for the class.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf

/**
 * _nativeViewDatas defaults to an empty persistent list, while the other optional properties
 * default to null and title to an empty string.
 */
@JsonClass(generateAdapter = true)
public data class TipsCardModuleAdapter(
    override val _type: String = "Module:Tips Card",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    override val _nativeViewDatas: ImmutableList<String>? = persistentListOf(),
    val title: String = "",
) : SduiNodeDefinition
