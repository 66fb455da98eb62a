/*
 * Holds one module node's data: `_type` defaults to "Module:Routines List", `_id` and `_name` to
 * "unknown", `_impl` to "client", and the analytics, view data, title, label and action-list
 * fields default to null.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.actions.Action
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * Every constructor parameter has a default, so a key missing from JSON takes the value declared
 * here.
 */
@JsonClass(generateAdapter = true)
data class RoutinesDriverListModuleAdapter(
    override val _type: String = "Module:Routines List",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    val title: String? = null,
    val addNewLabel: String? = null,
    val addNewAction: ImmutableList<Action>? = null,
    val onRoutineDetailTap: ImmutableList<Action>? = null,
) : SduiNodeDefinition
