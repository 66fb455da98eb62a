/*
 * Packs a notifications feature result and an app-state filter into a Pair, the shape
 * FeatureResultFilterListCombiner takes as its first argument.
 */
package com.weather.corgikit.sdui.rendernodes.notification

import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.NotificationsFeature

internal class FeatureResultFilterPairer {
    suspend operator fun invoke(
        result: FeaturesRepository.FeatureResult<NotificationsFeature, NotificationsFeature.Config>,
        filter: AppStateFilter
    ): Pair<FeaturesRepository.FeatureResult<NotificationsFeature, NotificationsFeature.Config>, AppStateFilter> {
        return Pair(result, filter)
    }
}
