/*
 * Holds the server-driven UI definition of a module for upcoming trips and activities, read from
 * JSON through a Moshi-generated adapter. The underscore fields meet the shared SduiNodeDefinition
 * contract, and the rest carry display labels, numeric limits and the action lists tied to each
 * tap target and card kind.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.actions.Action
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * Every parameter has a default, so a key missing from the JSON keeps it: _type stays the module
 * name and _impl stays client. windowHours and maxCards are Doubles, so 48 arrives as 48.0.
 */
@JsonClass(generateAdapter = true)
data class YourPlansModuleAdapter(
    override val _type: String = "Module:Your Upcoming Trips and Activities",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    override val _nativeViewDatas: ImmutableList<String>? = null,
    val title: String? = null,
    val seeAllLabel: String? = null,
    val learnMoreLabel: String? = null,
    val emptyStateBody: String? = null,
    val addActivityTitle: String? = null,
    val addActivityBody: String? = null,
    val addTripTitle: String? = null,
    val addTripBody: String? = null,
    val placement: String? = null,
    val windowHours: Double? = null,
    val maxCards: Double? = null,
    val seeAllTap: ImmutableList<Action>? = null,
    val learnMoreTap: ImmutableList<Action>? = null,
    val addActivityTap: ImmutableList<Action>? = null,
    val addTripTap: ImmutableList<Action>? = null,
    val activityCard: ImmutableList<Action>? = null,
    val flightCard: ImmutableList<Action>? = null,
    val eventCard: ImmutableList<Action>? = null,
    val flightReturnCard: ImmutableList<Action>? = null,
) : SduiNodeDefinition
