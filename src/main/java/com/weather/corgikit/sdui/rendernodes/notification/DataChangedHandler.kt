/*
 * Drives the notification screen from two inputs: the feature stream, narrowed to the
 * notifications feature, and the app state, mapped to an AppStateFilter. Each change to either
 * input pairs the latest of both and hands the pair to NotificationDataCollector, which updates
 * the view model.
 */
package com.weather.corgikit.sdui.rendernodes.notification

import com.weather.corgikit.context.AppState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull

/** Handles the flow of configuration and filter changes. */
internal class DataChangedHandler(
  private val model: NewNotificationManagementViewModel,
) {
  suspend operator fun invoke(scope: CoroutineScope) {
    model.getAllAlertsOnLunch()
    model.featuresRepository.getFeatures()
      .filterNotNull()
      .let { NotificationsFeatureFlow(it) }
      .distinctUntilChanged()
      .combine(model.appStateRepository.flow { it.toAppStateFilter() }) { result, filter ->
        FeatureFilterPairer()(result, filter)
      }
      .collect(NotificationDataCollector(model))
  }

  /** Maps the app state to the filter used by this screen. */
  fun AppState.toAppStateFilter(): AppStateFilter {
    return AppStateFilter(
      this.currentLocation,
      this.savedLocations,
      this.deviceLanguage,
    )
  }
}
