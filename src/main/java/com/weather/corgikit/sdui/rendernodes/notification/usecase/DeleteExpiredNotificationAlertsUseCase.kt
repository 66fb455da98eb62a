package com.weather.corgikit.sdui.rendernodes.notification.usecase

import com.weather.corgikit.sdui.rendernodes.notification.NotificationAlertRepository
import com.weather.util.datetime.DateISO8601

import java.time.ZonedDateTime

/**
 * The default time is evaluated on each call, so expiry is judged against the moment of invocation
 * unless a time is passed in.
 */
class DeleteExpiredNotificationAlertsUseCase(
    private val notificationAlertRepository: NotificationAlertRepository
) {
    /**
     * Deletes any notification alerts that have expired as of the specified time.
     *
     * @param currentTime the time to check against
     */
    suspend operator fun invoke(currentTime: DateISO8601 = DateISO8601(ZonedDateTime.now())) =
        notificationAlertRepository.deleteExpired(currentTime)
}
