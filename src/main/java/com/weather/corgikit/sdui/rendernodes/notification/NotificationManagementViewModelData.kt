/*
 * Carries the id plus paired title and description strings for three notification categories; none
 * has a default, so callers supply every text.
 */
package com.weather.corgikit.sdui.rendernodes.notification

import com.weather.corgikit.viewmodel.SduiViewModelData

data class NotificationManagementViewModelData(
    override val id: String,
    val breakingNewsText: String,
    val breakingNewsDescriptionText: String,
    val topStoriesText: String,
    val topStoriesDescriptionText: String,
    val marketingText: String,
    val marketingDescriptionText: String
) : SduiViewModelData
