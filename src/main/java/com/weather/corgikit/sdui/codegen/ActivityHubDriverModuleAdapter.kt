/*
 * Describes an ActivityHub driver module as an SDUI node parsed by Moshi: shared node metadata
 * plus titles, activities, tap actions and display flags.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.rendernodes.activityhub.ActivityHub
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * The generated adapter uses the constructor defaults for absent keys, but showConditionsIndicator
 * and activities are non-null with no default, so JSON missing either one fails to parse.
 */
@JsonClass(generateAdapter = true)
data class ActivityHubDriverModuleAdapter(
    override val _type: String = "Module:ActivityHub Driver",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    override val _nativeViewDatas: ImmutableList<String>? = null,

    val todayTitle: String?,
    val tomorrowTitle: String?,
    val showConditionsIndicator: Boolean,
    val activities: ImmutableList<ActivityHub>,
    val onTapActions: ImmutableList<Action>?,
    val hideBarChart: Boolean? = null,
    val hideHeading: Boolean? = null,
): SduiNodeDefinition
