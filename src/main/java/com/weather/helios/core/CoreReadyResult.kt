/*
 * Returns the passed readiness flag unchanged without consulting the service.
 */
package com.weather.helios.core

private suspend fun HeliosCoreService.coreReady(coreReady: Boolean): Boolean {
  return coreReady
}
