/*
 * Pairs a link title with the Action that runs when it is tapped.
 */
package com.weather.corgikit.sdui.designlib.places

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.actions.Action

@JsonClass(generateAdapter = true)
data class ManageNotificationsLinkConfiguration(
    val title: String,
    val onTap: Action
)
