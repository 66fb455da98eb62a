/*
 * Adapts a flow of feature maps into a flow of notifications feature results. Each collection
 * subscribes to the source and passes every map through NotificationsFeatureFlowCollector, which
 * emits one result per map downstream.
 */
package com.weather.corgikit.sdui.rendernodes.notification

import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.NotificationsFeature
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Extracts NotificationsFeature data from a normal feature flow.
 */
class NotificationsFeatureFlow(
  private val source: kotlinx.coroutines.flow.Flow<Map<*, *>>,
) : kotlinx.coroutines.flow.Flow<FeaturesRepository.FeatureResult<NotificationsFeature, NotificationsFeature.Config>> {
  override suspend fun collect(
    collector: FlowCollector<FeaturesRepository.FeatureResult<NotificationsFeature, NotificationsFeature.Config>>,
  ) {
    source.collect(NotificationsFeatureFlowCollector(collector))
  }
}
