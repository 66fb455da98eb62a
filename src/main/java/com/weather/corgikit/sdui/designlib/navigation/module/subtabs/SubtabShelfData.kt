/*
 * Immutable pair of an icon and a page key; Moshi generates its JSON adapter.
 */
package com.weather.corgikit.sdui.designlib.navigation.module.subtabs

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubtabShelfData(
    val icon: String,
    val pageKey: String
)
