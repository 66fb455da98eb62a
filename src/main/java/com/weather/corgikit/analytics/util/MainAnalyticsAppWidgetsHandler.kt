/*
 * Keeps the active app widgets as Moshi JSON in prefs and mirrors them in a StateFlow. The flow is
 * seeded from prefs when the object is built, and each update writes prefs before it emits.
 */
package com.weather.corgikit.analytics.util

import com.squareup.moshi.Moshi
import com.weather.util.persistance.preferences.Prefs
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class MainAnalyticsAppWidgetsHandler(private val prefs: Prefs, private val moshi: Moshi) : AnalyticsAppWidgetsHandler {
  /**
   * The flow starts as null when no JSON is stored under ActiveAppWidgets.
   */
  @Suppress("MaxLineLength")
  private val _appWidgetsFlow = MutableStateFlow(
    prefs.getStringOrNull(PrefsKey.ActiveAppWidgets)?.let { moshi.adapter(AppWidgetWrapper::class.java).fromJson(it) },
  )
  override val appWidgetsFlow: StateFlow<AppWidgetWrapper?> = _appWidgetsFlow.asStateFlow()

  override fun updateAppWidgetsFlow(appWidget: AppWidgetWrapper) {
    val jsonValue = moshi.adapter(AppWidgetWrapper::class.java).toJson(appWidget)
    prefs.edit { putString(PrefsKey.ActiveAppWidgets, jsonValue) }

    // The lambda ignores the previous value, so the new wrapper simply replaces it.
    _appWidgetsFlow.update { appWidget }
  }

  enum class PrefsKey(override val value: String) : Prefs.Key {
    ActiveAppWidgets("ACTIVE_APP_WIDGETS"),
  }
}
