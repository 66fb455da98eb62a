/*
 * Initializes an SSP provider with the current Helios config and the service's context.
 */
package com.weather.helios.core

import com.weather.helios.ssps.SSPProvider

internal suspend fun HeliosCoreService.initializeSsp(sspProvider: SSPProvider) {
  sspProvider.initialized(getHeliosConfig(), context)
}
