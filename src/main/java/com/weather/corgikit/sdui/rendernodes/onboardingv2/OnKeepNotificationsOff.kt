/*
 * Declines notifications by replacing the stored notification subscriptions with an empty map, and
 * waits for that app-state update before completing the current onboarding screen.
 */
package com.weather.corgikit.sdui.rendernodes.onboardingv2

import com.weather.corgikit.context.inspectInfo
import kotlinx.collections.immutable.persistentMapOf

private suspend fun OnboardingV2ViewModel.onKeepNotificationsOff() {
    logDebug("onKeepNotificationsOff: User declined notifications")
    appStateRepository.update(inspectInfo()) {
        copy(
            notificationSubscriptions = persistentMapOf()
        )
    }
    completeCurrentScreen()
}
