/*
 * Describes a server-driven "Travel Name Input" modal node as a JSON-mapped data class: the shared
 * node fields default to placeholder values, and the modal adds a title, optional input hint, icon
 * and label, two button labels, and optional action lists run on each button tap.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.actions.Action
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf

/**
 * Moshi codegen builds this class's JSON adapter; title, leftButton and rightButton are non-null
 * with no default, so they must be present in the JSON.
 */
@JsonClass(generateAdapter = true)
data class TravelNameInputModuleAdapter(
    override val _type: String = "Modal:Travel Name Input",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    override val _nativeViewDatas: ImmutableList<String>? = persistentListOf(),
    val title: String,
    val inputHint: String?,
    val inputIcon: String?,
    val inputLabel: String?,
    val leftButton: String,
    val rightButton: String,
    val onLeftButtonTap: ImmutableList<Action>?,
    val onRightButtonTap: ImmutableList<Action>?,
) : SduiNodeDefinition
