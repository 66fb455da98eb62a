/*
 * Holds two composable lambdas that draw CurrentWeatherCard with fixed values. One uses short
 * strings and the partly-cloudy icon, and the other uses long strings and the thunderstorm icon.
 * Each passes an onClick that does nothing, so tapping the card has no effect.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.weather.corgikit.R

// Preview content for CurrentWeatherCard with short and long texts.
@Suppress("UNCHECKED_CAST")
internal object ComposableSingletonsCurrentWeatherCardKt {
  /**
   * The cast exposes the lambda as a plain (Composer, Int) -> Unit function, which is why the
   * object suppresses unchecked casts.
   */
  internal val currentWeatherCardPreview: (Composer, Int) -> Unit = composableLambdaInstance(
    125963091,
    false,
    @Composable { ->
      CurrentWeatherCard(
        temperature = "58°F",
        condition = "Fair",
        forecast = "Light rain expected",
        tip = "💧 Bring a light jacket or a rain shell.",
        iconRes = R.drawable.partly_cloudy,
        onClick = { -> Unit },
      )
    },
  ) as (Composer, Int) -> Unit

  /**
   * The long condition, forecast and tip show how the card lays out text that cannot fit on one
   * line.
   */
  internal val currentWeatherCardLongTextPreview: (Composer, Int) -> Unit = composableLambdaInstance(
    132376010,
    false,
    @Composable { ->
      CurrentWeatherCard(
        temperature = "102°F",
        condition = "Extremely Hot and Humid Conditions",
        forecast = "Severe thunderstorms with heavy rainfall and strong winds expected throughout the afternoon and evening hours",
        tip = "💧 Bring multiple layers including a waterproof jacket, umbrella, and ensure you have backup plans for outdoor activities due to severe weather conditions.",
        iconRes = R.drawable.thunderstorm,
        onClick = { -> Unit },
      )
    },
  ) as (Composer, Int) -> Unit
}
