/*
 * Suspends until the deferred AaId resolves; a null deferred returns null at once.
 */
package com.weather.helios.module.weatherfx

import kotlinx.coroutines.Deferred

internal suspend fun awaitAaId(localDeferredAaid: Deferred<WeatherFxV2AaId>?): WeatherFxV2AaId? =
    localDeferredAaid?.await()
