/*
 * Suspends until isHeliosInitializedFlow emits true, so the result is always true.
 */
package com.weather.helios.core

import kotlinx.coroutines.flow.first

internal suspend fun HeliosCoreService.isHeliosInitialized(): Boolean =
    isHeliosInitializedFlow.first { it }
