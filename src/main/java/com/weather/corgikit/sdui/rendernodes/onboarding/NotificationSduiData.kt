/*
 * Pairs an id for the view model with a list of onboarding notification data.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

import com.weather.corgikit.viewmodel.SduiViewModelData

data class NotificationSduiData(
    val notificationCardsV14Point1: List<OnboardingNotificationData>,
    override val id: String
) : SduiViewModelData
