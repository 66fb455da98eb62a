/*
 * Describes the Places page as a server-driven UI node: the server sends its layout as JSON, and
 * Moshi turns it into this immutable holder of text labels, optional toast and notification-link
 * settings, and a nested node definition for the add-place modal.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.designlib.places.ManageNotificationsLinkConfiguration
import com.weather.corgikit.sdui.designlib.places.ToastConfiguration
import kotlinx.collections.immutable.ImmutableMap

/**
 * Moshi generates the adapter: underscore fields take their defaults when absent, while a missing
 * or null value for any non-null text field fails parsing, and nullable fields become null.
 */
@JsonClass(generateAdapter = true)
data class PlacesLayoutAdapter(
    override val _type: String = "Page:Places Layout",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    val searchPlaceHolderText: String,
    val myPlacesHeader: String,
    val noResultsTitle: String,
    val editButtonTitle: String,
    val clearButtonTitle: String,
    val recentsHeader: String,
    val capitalizedRecentsHeader: String,
    val savedPlaceEmptyStateTitle: String,
    val savedPlaceEmptyStateBtnText: String,
    val removedToastConfiguration: ToastConfiguration?,
    val saveLocationToastConfiguration: ToastConfiguration?,
    val editPlacesModal: String?,
    val addPlaceModal: SduiNodeDefinition?,
    val manageNotificationsLinkConfiguration: ManageNotificationsLinkConfiguration?
) : SduiNodeDefinition
