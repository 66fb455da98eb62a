/*
 * Builds a suspending lambda that reads the current analytics page id on each call.
 */
package com.weather.helios.core

private fun HeliosCoreService.createAmznPageIdProvider(): suspend () -> String? {
  return {
    currentAnalyticsPageId()
  }
}
