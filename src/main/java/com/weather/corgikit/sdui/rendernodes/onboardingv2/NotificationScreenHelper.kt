package com.weather.corgikit.sdui.rendernodes.onboardingv2

import com.weather.corgikit.context.usecases.notification.NotificationUseCaseInterface
import com.weather.util.logging.Logger
import com.weather.corgikit.logging.LoggingMetaTags

/**
 * The notification step's two answers, shared by the onboarding view models: allowing asks for the
 * push permission through the notification use case, keeping notifications off asks for nothing.
 * Each logs its message under the caller's tag; the screen is completed by the caller either way.
 */
internal class NotificationScreenHelper(
    private val notificationUseCase: NotificationUseCaseInterface,
    private val logger: Logger,
    private val tag: String,
) {
    suspend fun allowNotifications(message: String) {
        logger.d(tag, LoggingMetaTags.module) { message }
        val result = notificationUseCase()
        logger.d(tag, LoggingMetaTags.module) { "allowNotifications: permission result=$result" }
    }

    fun keepNotificationsOff(message: String, source: String) {
        logger.d(tag, LoggingMetaTags.module) { "$source: $message" }
    }
}
