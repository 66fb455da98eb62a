/*
 * Describes a server-driven UI node for a modal that edits saved places, built from JSON by Moshi.
 * The underscore fields satisfy SduiNodeDefinition and fall back to defaults when absent, while
 * nested node definitions describe the edit and add sub-modals.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.designlib.places.ToastConfiguration
import kotlinx.collections.immutable.ImmutableMap

/**
 * Moshi's generated adapter treats non-null fields without defaults, such as title or
 * dragIconName, as required, so JSON lacking them fails to parse.
 */
@JsonClass(generateAdapter = true)
data class EditPlacesModalLayoutAdapter(
    override val _type: String = "Modal:Edit Places Modal",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    val title: String,
    val dragIconName: String,
    val editIconName: String?,
    val deleteIconName: String,
    val addButtonIconName: String,
    val closeButtonIconName: String,
    val savedLocationIconName: String,
    val currentLocationTitle: String,
    val editPlaceModal: SduiNodeDefinition?,
    val addPlaceModal: SduiNodeDefinition?,
    val toastConfiguration: ToastConfiguration?
) : SduiNodeDefinition
