package com.weather.corgikit.sdui.rendernodes.notification.usecase

import com.weather.corgikit.sdui.rendernodes.notification.NotificationAlertRepository

/**
 * marks all [NotificationAlert] as seen
 */
class MarkAllNotificationsAlertsAsSeenUseCase(
    private val notificationAlertRepository: NotificationAlertRepository
) {
    /**
     * invoking the use case marks all [NotificationAlert] as seen
     */
    suspend operator fun invoke() {
        // This acts on every stored alert, with no per-alert selection.
        notificationAlertRepository.markAllAlertItemsAsSeen()
    }
}
