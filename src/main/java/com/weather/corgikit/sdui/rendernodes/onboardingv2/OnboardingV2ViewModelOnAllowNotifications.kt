package com.weather.corgikit.sdui.rendernodes.onboardingv2

import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.context.usecases.notification.NotificationUseCase
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.upsx.model.AlertType
import com.weather.upsx.model.allGovernment

private const val TAG = "OnboardingV2ViewModel"

/**
 * Called when the user allows notifications during onboarding.
 *
 * Requests notification permission via NotificationUseCase.
 * On success, fetches existing alert subscriptions from UPSX to determine
 * which types are already subscribed, stores the default notification selections
 * from [getDefaultNotificationSelections] in the app state and completes the screen.
 * On denial, stays on the current screen.
 */
internal suspend fun OnboardingV2ViewModel.onAllowNotifications() {
    logger.d(TAG, LoggingMetaTags.module) { "onAllowNotifications: Requesting notification permission" }

    // DENIED and SKIPPED are handled alike: no selections are stored and the screen is not
    // completed.
    when (notificationUseCase.invoke()) {
        NotificationUseCase.PermissionResult.ALLOWED -> {
            logger.d(TAG, LoggingMetaTags.module) { "onAllowNotifications: Permission granted, checking existing alert subscriptions" }

            // Fetch existing subscriptions from UPSX; a failed fetch counts as none.
            val existingAlerts = upsxLib.getAllAlertSubscriptions().getOrNull() ?: emptyList()
            // A single subscription whose type is in allGovernment() is enough to count government
            // alerts as existing.
            val hasExistingGovernment = existingAlerts.any { it.type in allGovernment() }
            val hasExistingDailyDigest = existingAlerts.any { it.type == AlertType.DAILY_DIGEST }
            val hasExistingBreakingNews = existingAlerts.any { it.type == AlertType.NEWS }

            logger.d(TAG, LoggingMetaTags.module) { "onAllowNotifications: Existing alerts - government=$hasExistingGovernment, dailyDigest=$hasExistingDailyDigest, breakingNews=$hasExistingBreakingNews" }

            // Country and language are taken from the current state values at this moment; nothing
            // waits for them to load.
            val selections = getDefaultNotificationSelections(
                geoIPCountryState.value, deviceLanguageState.value,
                hasExistingGovernment, hasExistingDailyDigest, hasExistingBreakingNews,
            )
            appStateRepository.update(inspectInfo()) { it.copy(notificationSelections = selections) }
            logger.d(TAG, LoggingMetaTags.module) { "onAllowNotifications: Set notification selections: $selections" }

            // Completion comes after the update, so the selections are already in app state when
            // the screen is left.
            completeCurrentScreen()
        }
        NotificationUseCase.PermissionResult.DENIED,
        NotificationUseCase.PermissionResult.SKIPPED -> {
            // Stay on this screen
            logger.d(TAG, LoggingMetaTags.module) { "onAllowNotifications: Permission denied/skipped, staying on screen" }
        }
    }
}
