/*
 * Describes the add-place modal as a server-driven UI node that Moshi reads from JSON; the
 * underscore fields meet SduiNodeDefinition and fall back to their defaults, while the modal's own
 * text and search settings must be supplied.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.designlib.places.ToastConfiguration
import com.weather.corgikit.sdui.designlib.uicontrols.elements.SearchContext
import kotlinx.collections.immutable.ImmutableMap

/**
 * Moshi codegen builds this adapter at compile time, so absent underscore fields take their
 * constructor defaults, and a missing non-null field without a default fails parsing.
 */
@JsonClass(generateAdapter = true)
data class AddPlacesModalAdapter(
    override val _type: String = "Modal:Add Place Modal",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    val title: String,
    val cancelButtonTitle: String,
    val context: SearchContext,
    val placeholderText: String,
    val capitalizedRecentsHeader: String,
    val toastConfiguration: ToastConfiguration?,
    val noResultsTitle: String,
) : SduiNodeDefinition
