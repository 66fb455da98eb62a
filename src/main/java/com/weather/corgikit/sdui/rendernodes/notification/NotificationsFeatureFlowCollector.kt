package com.weather.corgikit.sdui.rendernodes.notification

import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.NotificationsFeature
import kotlinx.coroutines.flow.FlowCollector

/** Picks the notifications feature result out of each features map. */
class NotificationsFeatureFlowCollector(
  private val downstream: FlowCollector<FeaturesRepository.FeatureResult<NotificationsFeature, NotificationsFeature.Config>>,
) : FlowCollector<Map<*, *>> {
  /**
   * Looks up by NotificationsFeature's Java class; a value of another type there throws
   * ClassCastException, generic arguments go unchecked.
   */
  override suspend fun emit(value: Map<*, *>) {
    // Missing entries fall back to an empty result.
    val result = (value[NotificationsFeature::class.java]
      ?: FeaturesRepository.FeatureResult<NotificationsFeature, NotificationsFeature.Config>(null, false, false, null, null))
      as FeaturesRepository.FeatureResult<NotificationsFeature, NotificationsFeature.Config>
    // Emits once per incoming map, even when the entry is unchanged.
    downstream.emit(result)
  }
}
