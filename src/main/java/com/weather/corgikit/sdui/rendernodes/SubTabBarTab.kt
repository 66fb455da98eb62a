/*
 * Describes one sub-tab with a title, a pageKey and an optional slotName.
 */
package com.weather.corgikit.sdui.rendernodes

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubTabBarTab(
    val title: String,
    val pageKey: String,
    val slotName: String?
)
