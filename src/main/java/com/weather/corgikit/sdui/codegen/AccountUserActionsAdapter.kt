/*
 * Holds one server-driven UI node for a profile account user-actions module as a
 * SduiNodeDefinition. Title, iconName and description have no defaults, while every other field
 * falls back to the value shown.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass

/**
 * Its generated JSON adapter builds instances through this constructor, so the parameter order and
 * defaults must stay in step with that adapter.
 */
@JsonClass(generateAdapter = true)
data class AccountUserActionsAdapter(
    override val _type: String = "Module:Profile Account User Actions",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: kotlinx.collections.immutable.ImmutableMap<String, Boolean>? = null,
    override val _viewData: kotlinx.collections.immutable.ImmutableMap<String, kotlinx.collections.immutable.ImmutableMap<String, String>>? = null,
    val title: String        // Required
    , val iconName: String        // Required
    , val description: String        // Required
    , val onTap: kotlinx.collections.immutable.ImmutableList<com.weather.corgikit.sdui.actions.Action>? = null
) : SduiNodeDefinition
