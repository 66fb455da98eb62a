/*
 * Marks that an in-app message is about to display by setting inAppMessage to true in the ads
 * state held by the app-state repository. The public extension runs the private helper inside a
 * repository update; the helper derives the new ads state, logs it, and returns the whole state
 * with only that field replaced.
 */
package com.weather.corgikit.analytics.analytics.service

import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.helios.AdsState

private fun applyInAppMessageState(
  adsState: AdsState,
  service: BrazeAnalyticsService,
  appState: AppState
): AppState {
  // Built from appState.adsState, not the passed adsState, so this copy keeps whatever ads
  // state the repository holds.
  val updatedState = appState.adsState.copy(inAppMessage = true)
  service.logger.d(
    tag = "BrazeAnalyticsSvc",
    message = { "set braze inAppMessage in adsState: $updatedState" },
    tags = LoggingMetaTags.braze,
  )
  // The returned copy is what the repository update stores.
  return appState.copy(adsState = updatedState)
}

suspend fun BrazeAnalyticsService.beforeInAppMessageDisplayed(
  adsState: AdsState,
) = appStateRepo.update(inspectInfo()) { appState ->
  applyInAppMessageState(adsState, this, appState)
}
