package com.weather.corgikit.sdui.rendernodes.notification.usecase

import com.weather.corgikit.sdui.rendernodes.notification.NotificationAlertRepository

/**
 * marks all notification received event as triggered
 */
class MarkAllNotificationsReceivedEventsAsTriggerUseCase(
    private val notificationAlertRepository: NotificationAlertRepository
) {

    /**
     * invoking the use case marks all notification received event as triggered
     */
    suspend operator fun invoke() {
        // This marks every received event as triggered in one call, not just those from one alert.
        notificationAlertRepository.markAllNotificationReceivedEventsAsTrigger()
    }
}
