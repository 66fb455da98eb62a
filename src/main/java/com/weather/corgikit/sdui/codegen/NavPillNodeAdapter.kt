/*
 * Holds one Nav Pill node for the server-driven UI. It carries the shared SduiNodeDefinition
 * fields with fallback defaults, a required colorScheme and pageKey, and an optional background
 * flag.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableMap

/**
 * Moshi reads and writes this class through NavPillNodeAdapterJsonAdapter rather than by
 * reflection.
 */
@JsonClass(generateAdapter = true)
data class NavPillNodeAdapter(
    override val _type: String = "Element:Nav Pill",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    val colorScheme: String,
    val pageKey: String,
    val hasBackgroundColor: Boolean?
) : SduiNodeDefinition
