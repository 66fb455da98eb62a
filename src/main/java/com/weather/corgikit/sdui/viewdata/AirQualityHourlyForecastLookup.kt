/*
 * Looks up view data in two steps, by instance key and then by view data key, returning the air
 * quality hourly forecast entry or null, and warns through the provider's logger when either level
 * is missing.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.corgikit.logging.LoggingMetaTags

internal class AirQualityHourlyForecastLookup(val provider: ViewDataProvider) {

  suspend operator fun invoke(
    map: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>,
    searchKey: Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?
  ): AirQualityHourlyForecastViewData? {
    // A null key returns null without logging.
    if (searchKey == null)
      return null
    val (viewDataInstanceKey, viewDataKey) = searchKey
    val resultWithinInstance = map[viewDataInstanceKey]
    if (resultWithinInstance == null) {
      logWarn("no ViewData for type=$viewDataInstanceKey")
      return null
    }
    val result = resultWithinInstance[viewDataKey]
    if (result == null) {
      logWarn("no ViewData instance of type=$viewDataInstanceKey for key=$viewDataKey ")
      return null
    }
    // A different ViewData type also gives null, without any warning.
    return if (result is AirQualityHourlyForecastViewData) result else null
  }

  private fun logWarn(message: String) {
    provider.logger.w("ViewDataProvider",
        LoggingMetaTags.viewData) { message }
  }
}
