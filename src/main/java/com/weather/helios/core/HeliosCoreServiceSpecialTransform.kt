/*
 * Collects flow through HeliosCoreServiceSpecialTransformCollector, which forwards values to
 * collector using this service's batch fetch state.
 */
package com.weather.helios.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun HeliosCoreService.collectSpecialTransform(flow: Flow<Boolean>, collector: FlowCollector<Boolean>) {
    flow.collect(`HeliosCoreServiceSpecialTransformCollector`(collector, this@collectSpecialTransform))
}
