package com.weather.Weather.push

import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.NotificationsFeature
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the [NotificationsFeature] result from each feature map, or an empty result when it is absent from the map.
 */
public class StoreNotificationFeatureCollector(
  private val thisUnsafeFlow: FlowCollector<FeaturesRepository.FeatureResult<NotificationsFeature, NotificationsFeature.Config>>,
) : FlowCollector<Any> {
  override suspend fun emit(`value`: Any) {
    // Anything other than a Map throws ClassCastException.
    val map = value as Map<*, *>
    // Looked up by Java class; a missing or null entry yields an empty FeatureResult instead of
    // null.
    @Suppress("UNCHECKED_CAST")
    val result = (map[NotificationsFeature::class.java] as FeaturesRepository.FeatureResult<NotificationsFeature, NotificationsFeature.Config>?)
        ?: FeaturesRepository.FeatureResult()
    thisUnsafeFlow.emit(result)
  }
}
