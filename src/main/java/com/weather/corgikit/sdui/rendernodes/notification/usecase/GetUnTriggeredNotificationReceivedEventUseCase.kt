package com.weather.corgikit.sdui.rendernodes.notification.usecase

import com.weather.corgikit.sdui.rendernodes.notification.NotificationAlert
import com.weather.corgikit.sdui.rendernodes.notification.NotificationAlertRepository
import kotlinx.coroutines.flow.Flow

/**
 * provides list of notification which are received when the app was in
 * killed state but not triggered when the app comes in foreground.
 */
class GetUnTriggeredNotificationReceivedEventUseCase(
    private val notificationAlertRepository: NotificationAlertRepository
) {
    /**
     * invoking the use case returns list of [NotificationAlert] which are
     * received but not yet triggered.
     * @return Flow of List of [NotificationAlert]
     */
    suspend operator fun invoke(): Flow<List<NotificationAlert>> {
        // The repository's Flow is passed straight through; deciding what counts as untriggered is
        // left to the repository.
        return notificationAlertRepository.getUnTriggeredNotificationReceivedEventsAlerts()
    }
}
