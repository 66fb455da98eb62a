/*
 * Moshi-read settings for one You tab: required id and title, other fields optional.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class YouTabConfig(
    val id: String,
    val title: String,
    val pageKey: String? = null,
    val emptyState: YouTabEmptyState? = null,
    val unregisteredEmptyState: YouTabEmptyState? = null,
    val addButtonTitle: String? = null,
)
