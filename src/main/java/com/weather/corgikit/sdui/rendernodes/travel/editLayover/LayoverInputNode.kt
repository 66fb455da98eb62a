/*
 * Describes a layover input node read from or written to JSON, with its node metadata, a first
 * chiclet label, an optional first input card, and optional action lists for first-chiclet,
 * first-input and option taps.
 */
package com.weather.corgikit.sdui.rendernodes.travel.editLayover

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.rendernodes.travel.InputCard
import kotlinx.collections.immutable.ImmutableList

/**
 * Moshi code generation builds the JSON adapter for this class at compile time instead of using
 * reflection.
 */
@JsonClass(generateAdapter = true)
data class LayoverInputNode(
    val _id: String,
    val _impl: String,
    val _name: String,
    val _sduiNodeConfigVersion: String,
    val _type: String,
    val _viewDataVersion: String,
    val firstChiclet: String,
    val firstInputCard: InputCard?,
    val inputType: String,
    val onFirstChicletTap: ImmutableList<Action>?,
    val onFirstInputTap: ImmutableList<Action>?,
    val onOptionTap: ImmutableList<Action>?,
)
