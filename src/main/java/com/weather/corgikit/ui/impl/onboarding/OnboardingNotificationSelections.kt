package com.weather.corgikit.ui.impl.onboarding

import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.context.isUSGeoIP
import com.weather.corgikit.context.usecases.notification.NotificationUseCase
import com.weather.corgikit.context.usecases.notification.defaultNotificationSelections
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.notification.MarketingAlertType
import com.weather.corgikit.sdui.rendernodes.notification.MarketingPushNotificationHandler
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.allGovernment
import com.weather.util.locale.LocaleProvider
import com.weather.util.logging.Logger
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Writes the default notification selections when notification permission is granted and
 * clears them otherwise.
 */
public class OnboardingNotificationSelections(
  private val appStateRepository: AppStateRepository,
  private val upsxLib: UpsxLib,
  private val marketingPushNotificationHandler: MarketingPushNotificationHandler,
  private val logger: Logger
) {
  /**
   * Any result other than ALLOWED, a denial included, clears the existing selections instead of
   * keeping them.
   */
  public suspend fun onPermissionResult(result: NotificationUseCase.PermissionResult): Unit {
    if (result == NotificationUseCase.PermissionResult.ALLOWED) {
      writeDefaults()
    } else {
      clear()
    }
  }

  /**
   * Computes the default notification selections from the current state, the existing alert
   * subscriptions and, on legacy app upgrades, the marketing alerts that were already on.
   */
  private suspend fun writeDefaults() {
    // Reads one snapshot of the state; changes made after this point are not seen here.
    val currentState = appStateRepository.flow { this }.first()
    // If the call fails or exceeds ALERTS_READ_TIMEOUT_MS, treat as empty alerts.
    val alerts = withTimeoutOrNull(ALERTS_READ_TIMEOUT_MS.milliseconds) { upsxLib.getAllAlertSubscriptions().getOrNull() }.orEmpty()

    val isLegacyAppUpgrade = currentState.isLegacyAppUpgrade
    // Null, not an empty set, is passed when this is not a legacy upgrade; an empty set means an
    // upgrade with no marketing alerts on.
    val marketingAlertsWereOn = if (isLegacyAppUpgrade) {
      MarketingAlertType.entries.filter { marketingPushNotificationHandler.marketingAlertSubscriptionStatus(it) }.toSet()
    } else {
      null
    }

    // If the alert read failed or timed out, the government alert flag is false.
    val defaults = defaultNotificationSelections(
      currentState.isUSGeoIP(),
      LocaleProvider.country,
      alerts.any { it.type in allGovernment() },
      marketingAlertsWereOn
    )

    val module = LoggingMetaTags.module
    // Builds the message only when at least one adapter accepts debug output for this tag and
    // module.
    if (logger.adapters.any { it.filter.d(TAG, module) }) {
      val message = "writeDefaults: $defaults"
      for (adapter in logger.adapters) {
        if (adapter.filter.d(TAG, module)) {
          adapter.d(TAG, module.distinct(), message)
        }
      }
    }

    // Replaces the whole selection map with the computed defaults.
    appStateRepository.update(inspectInfo()) {
      copy(notificationSelections = defaults)
    }
  }

  public suspend fun clear() {
    appStateRepository.update(inspectInfo()) {
      copy(notificationSelections = persistentMapOf())
    }
  }

  private companion object {
    /** Log tag for notification selection default logging. */
    const val TAG = "OnboardingNotificationSelections"

    /** Timeout for reading server-fetched alert subscriptions during permission-granted processing. */
    const val ALERTS_READ_TIMEOUT_MS = 3000L
  }

}
