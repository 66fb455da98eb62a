package com.weather.corgikit.di

import com.weather.helios.core.HeliosCoreService
import com.weather.helios.core.HeliosEvent

/**
 * Returns a `(HeliosEvent) -> Unit` reference to
 * [HeliosCoreService.emitEvent] on the given service.
 */
fun heliosEmitter(service: HeliosCoreService): (HeliosEvent) -> Unit = service::emitEvent
