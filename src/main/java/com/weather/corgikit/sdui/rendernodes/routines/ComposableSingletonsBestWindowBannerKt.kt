/*
 * Holds two ready-made composable lambdas, each of which draws BestWindowBanner once with fixed
 * text, eight hour labels and a four-stop horizontal gradient. The two differ only in the length
 * of their text. This lets the banner's layout be checked with short copy and with copy long
 * enough to wrap.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Brush
import com.weather.resources.appColors

// Preview content for BestWindowBanner with short and long texts.
@Suppress("UNCHECKED_CAST")
internal object ComposableSingletonsBestWindowBannerKt {
  /**
   * The stops at 0.0 and 0.3 are both volcano, so the first 30% of the width is solid volcano. It
   * then blends into alpine at 55% and plains at 85%, and stays plains to the right edge. The
   * leading number is this lambda's group key.
   */
  internal val bestWindowBannerPreview: (Composer, Int) -> Unit = composableLambdaInstance(
    22676009,
    false,
    @Composable { ->
      BestWindowBanner(
        title = "BEST WINDOW TODAY",
        message = "6–8 AM isn't ideal. Best time today: 1–3 PM.",
        detail = "Rain clears at 1 PM and returns after 3 PM.",
        hourLabels = listOf(("10 AM"), ("11 AM"), ("12 PM"), ("1 PM"), ("2PM"), ("3 PM"), ("4 PM"), ("5 PM")),
        gradient = Brush.horizontalGradient(
          0.0f to appColors.volcano,
          0.3f to appColors.volcano,
          0.55f to appColors.alpine,
          0.85f to appColors.plains,
        ),
      )
    },
  ) as (Composer, Int) -> Unit

  /**
   * The gradient and hour labels match the short version, and only title, message and detail grow,
   * so any difference between the two drawings comes from text wrapping.
   */
  internal val bestWindowBannerLongTextPreview: (Composer, Int) -> Unit = composableLambdaInstance(
    -134982816,
    false,
    @Composable { ->
      BestWindowBanner(
        title = "BEST WEATHER WINDOW AVAILABLE TODAY FOR YOUR OUTDOOR ACTIVITIES",
        message = "The originally scheduled time from 6:00 AM to 8:00 AM is not considered ideal based on current weather forecasts and conditions. The best time today for your planned outdoor activity is between 1:00 PM and 3:00 PM.",
        detail = "Heavy rain is expected to clear completely at approximately 1:00 PM and will return to the area after 3:00 PM, creating a perfect window for outdoor activities during this timeframe.",
        hourLabels = listOf(("10 AM"), ("11 AM"), ("12 PM"), ("1 PM"), ("2 PM"), ("3 PM"), ("4 PM"), ("5 PM")),
        gradient = Brush.horizontalGradient(
          0.0f to appColors.volcano,
          0.3f to appColors.volcano,
          0.55f to appColors.alpine,
          0.85f to appColors.plains,
        ),
      )
    },
  ) as (Composer, Int) -> Unit
}
