/*
 * Describes a Routine Header module node carrying optional edit and delete action lists. Every
 * property has a default, so a JSON payload may omit any of them.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.actions.Action
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * With generateAdapter = true, Moshi uses RoutineHeaderModuleAdapterJsonAdapter for this class
 * instead of reflection.
 */
@JsonClass(generateAdapter = true)
data class RoutineHeaderModuleAdapter(
    override val _type: String = "Module:Routine Header",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    val editAction: ImmutableList<Action>? = null,
    val deleteAction: ImmutableList<Action>? = null,
) : SduiNodeDefinition
