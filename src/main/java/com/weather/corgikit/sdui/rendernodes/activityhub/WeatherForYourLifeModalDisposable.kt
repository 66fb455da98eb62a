/*
 * Logs a modal-dismiss analytics click when the modal's composable effect is disposed, unless the
 * shared converted flag was set first.
 */
package com.weather.corgikit.sdui.rendernodes.activityhub

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.logClickEvent

class WeatherForYourLifeModalDisposable(
  private val converted: MutableState<Boolean>,
  private val analyticsLogger: AnalyticsLogger,
  private val variant: ActivityVariant,
) : DisposableEffectResult {
  /**
   * Reads converted at disposal time, so whatever marks conversion must set it true before the
   * modal leaves composition.
   */
  override fun dispose() {
    // Logs a dismiss only when the modal was closed without converting
    if (!converted.value) {
      analyticsLogger.logClickEvent(
        pageName = "weatherForYourLifeModal",
        clickEvent = "modal-dismiss",
        variantDimensionValue = variant.key,
        suppressComscore = true,
      )
    }
  }
}
