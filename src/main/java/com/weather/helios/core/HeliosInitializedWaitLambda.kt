package com.weather.helios.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * Lambda to wait for Helios initialization.
 *
 * Contains:
 * - invoke: Waits for isHeliosInitializedFlow to emit true.
 */
internal class HeliosInitializedWaitLambda(
    private val service: HeliosCoreService
) {
    suspend operator fun invoke(scope: CoroutineScope): Boolean {
        // Suspends until the flow emits true, skipping any false values, and then returns true.
        return service.isHeliosInitializedFlow.first { isInitialized -> HeliosInitializedLambda().invoke(isInitialized) }
    }
}
