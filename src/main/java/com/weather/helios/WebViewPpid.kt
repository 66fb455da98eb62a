/*
 * Suspends until WeatherFx emits its first ppid, or returns null if that flow completes without
 * emitting.
 */
package com.weather.helios

import com.weather.helios.module.weatherfx.WeatherFx
import kotlinx.coroutines.flow.firstOrNull

suspend fun fetchWebViewPpid(): String? = WeatherFx.ppid.firstOrNull()
