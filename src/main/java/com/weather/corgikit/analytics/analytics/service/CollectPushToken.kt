/*
 * Registers the first non-null FCM token from app state with the Braze client once Braze has a
 * configured API key and some permission level is allowed. The token flow is cut to one value and
 * then combined with the permission stream, so every later permission emission re-runs the check
 * with that same token.
 */
package com.weather.corgikit.analytics.analytics.service

import com.braze.Braze
import com.braze.BrazeInternal
import com.braze.configuration.BrazeConfigurationProvider
import com.weather.corgikit.context.AppState
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.take

private fun AppState.extractFcmToken(): String? = fcmToken

internal suspend fun BrazeAnalyticsService.collectPushToken(client: Braze) = appStateRepo
  .flow(AppState::extractFcmToken)
  .filterNotNull()
  .take(1)
  .combine(
    permissionLevelReader.stream,
  ) { fcmToken, _ -> fcmToken }
  .collect { fcmToken ->
    BrazeInternal.applyPendingRuntimeConfiguration(application)
    val configuration = BrazeConfigurationProvider(application)
    // If the key is null or empty, or no level is allowed, this emission does nothing and a later
    // permission emission checks again.
    if (Braze.getConfiguredApiKey(configuration).isNullOrEmpty().not() &&
      permissionLevelReader.isAnyLevelAllowed()
    ) {
      client.setRegisteredPushToken(fcmToken)
    }
  }
