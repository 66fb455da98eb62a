package com.weather.helios.module.optable

import com.weather.helios.module.weatherfx.WeatherFx
import kotlinx.coroutines.flow.first

/**
 * Suspends until the PPID flow emits a non-null value.
 */
suspend fun awaitPpid() {
    // Throws NoSuchElementException if the flow completes before emitting a non-null value.
    WeatherFx.ppid.first { it != null }
}
