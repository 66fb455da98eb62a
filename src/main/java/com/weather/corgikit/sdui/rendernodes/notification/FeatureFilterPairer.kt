/*
 * Joins the latest notifications feature result and app state filter into one Pair, the element
 * type that NotificationDataCollector receives from the combined flow.
 */
package com.weather.corgikit.sdui.rendernodes.notification

import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.NotificationsFeature

/** Pairs the feature result with the filter. */
internal class FeatureFilterPairer {
  suspend operator fun invoke(
    result: FeaturesRepository.FeatureResult<NotificationsFeature, NotificationsFeature.Config>,
    filter: AppStateFilter,
  ) = Pair(result, filter)
}
