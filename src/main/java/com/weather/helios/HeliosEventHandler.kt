/*
 * Passes the fcnd index of an FcndIndexUpdate event to the repository; any other event type fails
 * the cast and throws.
 */
package com.weather.helios

import com.weather.helios.core.HeliosEvent

suspend fun handleHeliosEvent(adParametersRepository: AdParametersRepository, heliosEvent: HeliosEvent) {
    adParametersRepository.setFcndIndex((heliosEvent as HeliosEvent.FcndIndexUpdate).fcndIndex)
}
