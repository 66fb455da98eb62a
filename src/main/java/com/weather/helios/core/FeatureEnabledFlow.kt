/*
 * Turns a flow of feature-flag maps into one feature's enabled values, emitting nothing for maps
 * that lack that feature.
 */
package com.weather.helios.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class FeatureEnabledFlow(
  private val upstream: Flow<Map<String, Boolean>>,
  private val feature: String
) : Flow<Boolean> {
  override suspend fun collect(collector: FlowCollector<Boolean>) {
    upstream.collect { featureMap ->
      featureMap[feature]?.let { enabled ->
        collector.emit(enabled)
      }
    }
  }
}
