/*
 * Five required strings that describe a quick action, read and written through a Moshi adapter.
 */
package com.weather.corgikit.sdui.rendernodes

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QuickActionItem(
    val key: String,
    val title: String,
    val iconName: String,
    val targetPageKey: String,
    val actionType: String,
)
