/*
 * Runs the notification use case with landing-page reset disabled; an allowed result sets the
 * permission flag and then invokes the callback.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import com.weather.corgikit.context.disableLandingPageReset
import com.weather.corgikit.context.enableLandingPageReset
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.context.usecases.notification.NotificationUseCase

internal suspend fun RoutinesSetupViewModel.requestNotificationPermissionCheck(onPermissionGranted: () -> Unit) {
    appStateRepository.update(inspectInfo(), ::disableLandingPageReset)
    try {
        val result = notificationUseCase()
        if (result.isAllowed) {
            _hasNotificationPermission.value = true
            onPermissionGranted()
        }
    } finally {
        // This sits in finally so the reset is re-enabled even when the use case throws or the
        // coroutine is cancelled.
        appStateRepository.update(inspectInfo(), ::enableLandingPageReset)
    }
}
