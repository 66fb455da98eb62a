/*
 * Moshi-parsed data for one app-experience row: title, subtitle, icon name, optional disclaimer
 * and an optional tap Action.
 */
package com.weather.corgikit.sdui.rendernodes.profile

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.actions.Action

@JsonClass(generateAdapter = true)
data class AppExperienceRow(
    val id: String,
    val title: String,
    val iconName: String,
    val subtitle: String,
    val disclamer: String? = null,
    val tapAction: Action? = null,
)
