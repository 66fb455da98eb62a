/*
 * Holds one server-driven UI node definition for a feedback message module, combining the common
 * node fields required by SduiNodeDefinition with optional text, styling and action lists read
 * from JSON.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.actions.Action
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf

/**
 * Moshi generates this class's JSON adapter, so a field missing from the JSON takes its
 * constructor default: "unknown" for the id and name, an empty persistent list for
 * _nativeViewDatas, and null for every other optional field.
 */
@JsonClass(generateAdapter = true)
data class TravelFeedbackMessageModuleAdapter(
    override val _type: String = "Module:Feedback Message",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    override val _nativeViewDatas: ImmutableList<String>? = persistentListOf(),
    /**
     * Title text.
     */
    val title: String? = null,
    /**
     * Content text.
     */
    val message: String? = null,
    val iconName: String? = null,
    /**
     * Background color.
     */
    val backgroundColor: String? = null,
    val action: ImmutableList<Action>? = null,
    val registrationAction: ImmutableList<Action>? = null,
) : SduiNodeDefinition
