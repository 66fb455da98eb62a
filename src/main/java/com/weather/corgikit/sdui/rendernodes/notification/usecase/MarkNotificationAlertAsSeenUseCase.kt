package com.weather.corgikit.sdui.rendernodes.notification.usecase

import com.weather.corgikit.sdui.rendernodes.notification.NotificationAlert
import com.weather.corgikit.sdui.rendernodes.notification.NotificationAlertRepository

/**
 * marks a [NotificationAlert] as seen
 * @see [NotificationAlert]
 */
class MarkNotificationAlertAsSeenUseCase(
    private val notificationAlertRepository: NotificationAlertRepository
) {

    /**
     * invoking the use case.
     * @param [NotificationAlert] is the [NotificationAlert] marks as seen.
     */
    suspend operator fun invoke(notificationAlert: NotificationAlert) {
        // The given alert is handed to the repository unchanged, so the repository decides how it
        // is matched.
        notificationAlertRepository.markNotificationAlertAsSeen(notificationAlert)
    }
}
