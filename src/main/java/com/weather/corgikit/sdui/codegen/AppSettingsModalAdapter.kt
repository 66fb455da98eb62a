/*
 * Holds the JSON-built definition of the app settings modal: title and body text, a required
 * primary button with its action, an optional secondary button and action, and a close icon.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.actions.Action
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * Moshi's generated adapter uses the defaults for any omitted underscore field, but title, body,
 * primaryAction, primaryButton and closeIcon have no defaults, so JSON lacking them fails to
 * parse.
 */
@JsonClass(generateAdapter = true)
data class AppSettingsModalAdapter(
    override val _type: String = "Modal:App Settings Modal",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    override val _nativeViewDatas: ImmutableList<String>? = null,
    // Content props
    val title: String,
    val body: String,
    // Primary button
    val primaryAction: Action,
    val primaryButton: String,
    // Secondary button
    val secondaryAction: Action?,
    val secondaryButton: String?,
    // Close button
    val closeIcon: String,
) : SduiNodeDefinition
