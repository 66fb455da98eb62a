/*
 * Holds three composable lambdas that draw NextRoutineInstanceCard at the Good, Moderate and High
 * levels of ForecastRiskLevel. Each passes a riskLabel string beside the matching level, so the
 * shown wording and the level are set separately. The icon is given as a name string, such as
 * "sunny", not as a drawable resource.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Preview content for NextRoutineInstanceCard at each risk level.
@Suppress("UNCHECKED_CAST")
internal object ComposableSingletonsNextRoutineInstanceCardKt {
  /**
   * Good level with short text and the sunny icon name, the baseline that the other two cases vary
   * from.
   */
  internal val nextRoutineInstanceCardGoodPreview: (Composer, Int) -> Unit = composableLambdaInstance(
    1873696055,
    false,
    @Composable { ->
      NextRoutineInstanceCard(
        title = "NEXT ROUTINE INSTANCE",
        icon = "sunny",
        temperature = "51°F",
        condition = "clear",
        summary = "Cooler and dry tomorrow morning",
        riskLabel = "Good",
        riskLevel = ForecastRiskLevel.Good,
        disclaimer = "Note that forecasts beyond xx time frame are susceptible to changing",
      )
    },
  ) as (Composer, Int) -> Unit

  /**
   * Moderate level with a long title, condition, summary and disclaimer, so this case also checks
   * wrapping; its riskLabel reads "Moderate Risk" rather than the bare level name.
   */
  internal val nextRoutineInstanceCardModeratePreview: (Composer, Int) -> Unit = composableLambdaInstance(
    -1051697120,
    false,
    @Composable { ->
      NextRoutineInstanceCard(
        title = "NEXT ROUTINE INSTANCE FOR YOUR OUTDOOR ACTIVITY",
        icon = "partly_cloudy",
        temperature = "72°F",
        condition = "partly cloudy with occasional light winds",
        summary = "Slightly warmer temperatures with intermittent cloud cover and moderate humidity throughout the morning and early afternoon",
        riskLabel = "Moderate Risk",
        riskLevel = ForecastRiskLevel.Moderate,
        disclaimer = "Note that forecasts beyond 48 hours are susceptible to changing conditions and may require updates as new weather data becomes available",
      )
    },
  ) as (Composer, Int) -> Unit

  /**
   * High level with short text and the thunderstorm icon name; it keeps the Good case's title and
   * disclaimer, so only the level, label and weather fields change.
   */
  internal val nextRoutineInstanceCardHighPreview: (Composer, Int) -> Unit = composableLambdaInstance(
    -566871576,
    false,
    @Composable { ->
      NextRoutineInstanceCard(
        title = "NEXT ROUTINE INSTANCE",
        icon = "thunderstorm",
        temperature = "48°F",
        condition = "stormy",
        summary = "Heavy rain and strong winds expected",
        riskLabel = "High",
        riskLevel = ForecastRiskLevel.High,
        disclaimer = "Note that forecasts beyond xx time frame are susceptible to changing",
      )
    },
  ) as (Composer, Int) -> Unit
}
