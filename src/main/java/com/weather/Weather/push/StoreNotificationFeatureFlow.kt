/*
 * Turns a flow of feature maps into a flow of NotificationsFeature results by wrapping each
 * downstream collector in a StoreNotificationFeatureCollector, which picks the entry keyed by the
 * feature's Java class.
 */
package com.weather.Weather.push

import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.NotificationsFeature
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each feature map emitted by the source flow to its [NotificationsFeature] result.
 */
public class StoreNotificationFeatureFlow(
  private val thisUnsafeTransform:
      Flow<Map<*, *>>,
) : Flow<FeaturesRepository.FeatureResult<NotificationsFeature, NotificationsFeature.Config>> {
  /**
   * Runs in the caller's coroutine, so cancellation and exceptions from the source pass straight
   * out of this call.
   */
  override suspend fun collect(collector: FlowCollector<FeaturesRepository.FeatureResult<NotificationsFeature, NotificationsFeature.Config>>) {
    // Each collect starts a fresh collection of the source, and every map is forwarded as soon as
    // it arrives, with nothing buffered in between.
    thisUnsafeTransform.collect(StoreNotificationFeatureCollector(collector))
  }
}
