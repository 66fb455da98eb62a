/*
 * Joins a feature result and filter pair with the alert subscription list into one Triple. The
 * order is result, filter, list, which is the order DataChangedCollector reads them in; the list
 * is passed through as given, so an empty list stays empty.
 */
package com.weather.corgikit.sdui.rendernodes.notification

import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.NotificationsFeature
import com.weather.upsx.model.AlertSubscription

private class FeatureResultFilterListCombiner {
    suspend operator fun invoke(
        pair: Pair<FeaturesRepository.FeatureResult<NotificationsFeature, NotificationsFeature.Config>, AppStateFilter>,
        list: List<AlertSubscription>
    ): Triple<FeaturesRepository.FeatureResult<NotificationsFeature, NotificationsFeature.Config>, AppStateFilter, List<AlertSubscription>> {
        val (result, filter) = pair
        return Triple(result, filter, list)
    }
}
