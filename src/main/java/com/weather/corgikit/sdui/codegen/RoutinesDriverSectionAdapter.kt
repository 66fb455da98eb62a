/*
 * Holds the settings for one server-driven UI node of type "Module:Routines Driver Section" as an
 * immutable data class that implements SduiNodeDefinition. It carries the shared node metadata,
 * section and empty-state label text, lists of Actions for the see-all, add-new and routine-detail
 * taps, and an optional flag for activities within 24 hours.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.actions.Action
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf

/**
 * Moshi's code generation builds the JSON adapter for this class. Fields missing from the JSON
 * keep their Kotlin defaults, so _type still reads "Module:Routines Driver Section" and
 * _nativeViewDatas is an empty list rather than null. Every other optional field stays null.
 */
@JsonClass(generateAdapter = true)
data class RoutinesDriverSectionAdapter(
    override val _type: String = "Module:Routines Driver Section",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,

    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    override val _nativeViewDatas: ImmutableList<String>? = persistentListOf(),

    val title: String? = null,
    val upcomingTitle: String? = null,
    val seeAllLabel: String? = null,
    val addNewLabel: String? = null,
    val emptyStateBadgeLabel: String? = null,
    val emptyStateTitle: String? = null,
    val emptyStateDescription: String? = null,
    val emptyStateIconName: String? = null,
    val seeAllAction: ImmutableList<Action>? = null,
    val addNewAction: ImmutableList<Action>? = null,
    val onRoutineDetailTap: ImmutableList<Action>? = null,
    val displayActivitiesWithin24hrs: Boolean? = null,
) : SduiNodeDefinition
