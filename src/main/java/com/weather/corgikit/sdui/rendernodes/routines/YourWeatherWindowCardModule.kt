/*
 * Turns a server-driven map of maps into a YourWeatherWindowCard. Single values sit under each
 * entry's "value" key. The composable reads the header texts and builds up to three TimeWindow
 * items through parseWindow. It builds chart bars from two bracketed array strings, which the
 * helper parsers turn into lists. If the title, titleMessage or subtitle is missing, the function
 * returns before composing anything.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.designlib.dataviz.elements.RainIntensityDataPoint
import com.weather.resources.LightColors
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.ImmutableMap
import org.koin.androidx.compose.get

private const val TAG = "YourWeatherWindowCardModule"

/**
 * Composes the weather window card from server-driven data.
 */
@Composable
fun YourWeatherWindowCardModule(
  _id: String,
  title: String?,
  earlyLabel: String?,
  bestLabel: String?,
  laterLabel: String?,
  footerStart: String?,
  footerEnd: String?,
  modifier: Modifier = Modifier,
  map: ImmutableMap<String, ImmutableMap<String, String>>? = null,
  logger: Logger = get(),
) {
  logger.d(TAG, LoggingMetaTags.module) { "composition of YourWeatherWindowCardModule with _id=$_id" }
  val titleMessage = map?.get("titleMessage")?.get("value")
  val subtitle = map?.get("subtitle")?.get("value")
  // All three texts are required, so the card is left out rather than shown half filled.
  if (title == null || titleMessage == null || subtitle == null) return

  val earlyWindow = parseWindow(map, "earlyWindow", earlyLabel)
  val bestWindow = parseWindow(map, "bestWindow", bestLabel)
  val laterWindow = parseWindow(map, "laterWindow", laterLabel)
  // A window whose entry, label or any text field is missing drops out. The list holds zero to
  // three items, in early, best, later order.
  val windows = listOfNotNull(earlyWindow, bestWindow, laterWindow)

  // Intensity timeline — parse JSON string arrays from map
  val chartBarLabels = map?.get("chartBarTimesJson")?.get("value")?.let { parseYourWindowJsonStringArray(it) }
    ?: emptyList()
  val chartBarIntensities = map?.get("chartBarIntensitiesJson")?.get("value")?.let { parseYourWindowJsonFloatArray(it) }
    ?: emptyList()
  // zip stops at the shorter list, so 5 labels and 4 intensities give 4 bars. If the intensity
  // string fails to parse, it gives an empty list and no bars.
  val chartBarData = chartBarLabels.zip(chartBarIntensities).map { (label, value) ->
    RainIntensityDataPoint(
      label = label,
      intensity = value
    )
  }
  val chartCalloutText = map?.get("chartCalloutText")?.get("value")
  // A missing or non-numeric index becomes null instead of throwing.
  val chartCalloutIndex = map?.get("chartHighlightIndex")?.get("value")?.toIntOrNull()

  YourWeatherWindowCard(
    modifier = modifier,
    headerText = title,
    titleMessage = titleMessage,
    subtitle = subtitle,
    timeWindows = windows,
    footerStart = footerStart ?: "",
    footerEnd = footerEnd ?: "",
    chartBars = chartBarData,
    explanationText = chartCalloutText.orEmpty(),
    highlightedBar = chartCalloutIndex,
  )
}

/**
 * Returns null unless the key's entry exists, a label is given and every text field is present.
 * Quality alone may be absent or unknown, and then it falls back to Fair.
 */
private fun parseWindow(
  map: ImmutableMap<String, ImmutableMap<String, String>>?,
  key: String,
  label: String?,
): TimeWindow? {
  val data = map?.get(key) ?: return null
  label ?: return null
  val timeRange = data["timeRange"] ?: return null
  val rainCondition = data["rainCondition"] ?: return null
  val windCondition = data["windCondition"] ?: return null
  val humidityCondition = data["humidityCondition"] ?: return null
  val quality = WindowQuality.entries.find { it.key == data["quality"] } ?: WindowQuality.Fair
  val qualityLabel = data["qualityLabel"] ?: return null
  val description = data["description"] ?: return null
  return TimeWindow(
    label = label,
    timeRange = timeRange,
    rainCondition = rainCondition,
    windCondition = windCondition,
    humidityCondition = humidityCondition,
    quality = quality,
    qualityLabel = qualityLabel,
    description = description,
  )
}

private fun parseJsonColorArray(json: String): List<Color> = try {
  json.trim().removePrefix("[").removeSuffix("]")
    .split(",").map { it.trim().removeSurrounding("\"") }
    .map { name ->
      when (name.lowercase()) {
        "green" -> LightColors.alpine
        "orange" -> LightColors.plains
        "red" -> LightColors.volcano
        "yellow" -> LightColors.plains
        else -> LightColors.alpine
      }
    }
} catch (_: Exception) {
  emptyList()
}

/**
 * Splits on commas after stripping the brackets, so "[1.5, 2]" gives 1.5 and 2.0. If any piece
 * fails, the whole list is thrown away. Even "[]" gives an empty list, because its single empty
 * piece fails toFloat.
 */
private fun parseYourWindowJsonFloatArray(json: String): List<Float> = try {
  json.trim().removePrefix("[").removeSuffix("]")
    .split(",").map { it.trim().toFloat() }
} catch (_: Exception) {
  emptyList()
}

/**
 * Each piece loses its surrounding quotes, and empty pieces are dropped, so "[\"1 PM\",\"2 PM\"]"
 * gives two labels and "[]" gives none. A comma inside a quoted label still splits it.
 */
private fun parseYourWindowJsonStringArray(json: String): List<String> = try {
  json.trim().removePrefix("[").removeSuffix("]")
    .split(",").map { it.trim().removeSurrounding("\"") }
    .filter { it.isNotEmpty() }
} catch (_: Exception) {
  emptyList()
}
