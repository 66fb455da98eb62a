package com.weather.corgikit.sdui.rendernodes.notification.usecase

import com.weather.corgikit.sdui.rendernodes.notification.NotificationAlert
import com.weather.corgikit.sdui.rendernodes.notification.NotificationAlertRepository
import kotlinx.coroutines.flow.Flow

/**
 * provides the list of received but not yet seen [NotificationAlert]
 * @see [NotificationAlert]
 */
class GetUnSeenNotificationAlertsUseCase(
    private val notificationAlertRepository: NotificationAlertRepository
) {

    /**
     * invoking the use case returns list of [NotificationAlert] which are
     * received but not yet seen by the user.
     * @return [Flow] of [List] of [NotificationAlert]
     */
    suspend operator fun invoke(): Flow<List<NotificationAlert>> {
        // The repository's Flow is returned as is, with no filtering or mapping added here.
        return notificationAlertRepository.getUnSeenNotificationAlerts()
    }
}
