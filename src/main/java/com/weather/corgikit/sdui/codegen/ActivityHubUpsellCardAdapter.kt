/*
 * Holds the fields of one server-driven UI node, and Moshi generates its JSON adapter. Every
 * property has a default, so a field missing from the JSON takes that value instead of failing.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.actions.Action
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * The underscore properties implement SduiNodeDefinition, and _type defaults to this module's
 * kind. The text fields and both Action lists stay null when the payload leaves them out.
 */
@JsonClass(generateAdapter = true)
data class ActivityHubUpsellCardAdapter(
    override val _type: String = "Module:Activity Hub Upsell Card",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    val headline: String? = null,
    val body: String? = null,
    val badgeLabel: String? = null,
    val activityType: String? = null,
    val onCardTap: ImmutableList<Action>? = null,
    val manageRoutineAction: ImmutableList<Action>? = null,
    val imageName: String? = null,
    val activitiesDriverHeadline: String? = null,
    val activitiesDriverBody: String? = null,
) : SduiNodeDefinition
