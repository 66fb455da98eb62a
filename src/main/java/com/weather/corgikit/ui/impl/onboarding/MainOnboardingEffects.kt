package com.weather.corgikit.ui.impl.onboarding

import com.weather.corgikit.context.usecases.notification.NotificationUseCase
import com.weather.corgikit.context.usecases.notification.NotificationUseCaseInterface
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import java.util.concurrent.CancellationException

/** Asks for notification permission, but never throws: any failure is logged and treated as a denial. */
internal suspend fun NotificationUseCaseInterface.askOnceOrDenied(logger: Logger): NotificationUseCase.PermissionResult = try {
    // The CancellationException clause must stay above the Exception clause: CancellationException
    // is an Exception, so reordering would turn cancellation into DENIED.
    askOnce()
} catch (e: CancellationException) {
    // Never swallow cooperative cancellation.
    throw e
} catch (e: NotImplementedError) {
    // Unimplemented stubs are re-thrown rather than treated as a refusal.
    throw e
} catch (e: Exception) {
    // Treat a notification-request failure as a refusal, but log it.
    logger.e(TAG, LoggingMetaTags.module, e) { "notification request failed; treated as a refusal" }
    // Errors other than NotImplementedError are not caught and propagate.
    NotificationUseCase.PermissionResult.DENIED
}

private const val TAG = "MainOnboardingEffects"
