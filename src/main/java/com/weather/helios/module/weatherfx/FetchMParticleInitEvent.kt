/*
 * Suspends until the core service emits its first MPARTICLE_INIT event, then returns that event.
 */
package com.weather.helios.module.weatherfx

import com.weather.helios.core.HeliosEvent
import kotlinx.coroutines.flow.first

internal suspend fun WeatherFx.fetchMParticleInitEvent(): HeliosEvent = heliosCoreService.getEventFlowFor("MPARTICLE_INIT").first()
