package com.weather.corgikit.sdui.rendernodes.notification.usecase

import com.weather.corgikit.sdui.rendernodes.notification.NotificationAlert
import com.weather.corgikit.sdui.rendernodes.notification.NotificationAlertRepository

import kotlinx.coroutines.flow.Flow

/**
 * Delegates straight to the repository, so what the flow emits for an unknown id is decided there.
 */
class GetNotificationAlertByIdUseCase(
    private val notificationAlertRepository: NotificationAlertRepository
) {

    /**
     * Call upon to get notification alert by id
     *
     * @param alertId the alert id
     * @return a flow of the notification alert
     */
    suspend operator fun invoke(alertId: String): Flow<NotificationAlert?> =
        notificationAlertRepository.getNotificationById(alertId)
}
