/*
 * Carries the id, a Compose Modifier and five display strings for the latest-notifications node,
 * passed together as one SduiViewModelData.
 */
package com.weather.corgikit.sdui.rendernodes.notification

import androidx.compose.ui.Modifier
import com.weather.corgikit.viewmodel.SduiViewModelData

data class NotificationLatestViewModelData(
    override val id: String,
    val modifier: Modifier,
    val allClearText: String,
    val expectingSomethingText: String,
    val noNotificationsText: String,
    val notificationsOffText: String,
    val manageNotificationsText: String,
) : SduiViewModelData
