/*
 * Builds two lists of 24 bars, one for each hour from 0 to 23, and passes each list to
 * LongRangePrecipChart at full width with 16 dp padding. Labels use a 12-hour form: hour 0 gives
 * "12a", 5 gives "5a", 12 gives "12p" and 15 gives "3p".
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.corgikit.graphs.data.PrecipType

// Preview content for LongRangePrecipChart with 24 hourly bars.
@Suppress("UNCHECKED_CAST")
internal object ComposableSingletonsLongRangePrecipChartKt {
  /**
   * This chart is rain only. Hours 6 to 10 ramp from 2.5 (hour 6) to 12.5 (hour 10) in steps of
   * 2.5, every other hour sits at 0.3, and timeframe1 marks hours 8, 9 and 10.
   */
  internal val longRangePrecipChartRainPreview: (Composer, Int) -> Unit = composableLambdaInstance(
    2113982269,
    false,
    @Composable { ->
      val bars = (0..23).map { i -> PrecipitationCardViewModel.LongRangePrecipBar(
        hour = i,
        label = when {
          (i == 0) -> "12a"
          (i < 12) -> (i.toString() + "a")
          (i == 12) -> "12p"
          else -> ((i - 12).toString() + "p")
        },
        pct = if (i in 6..< 11) {
          ((i - 5) * 2.5)
        } else {
          0.3
        },
        type = PrecipType.RAIN,
        timeframe1 = i in 8..< 11,
      ) }
      LongRangePrecipChart(
        bars,
        Modifier.Companion.fillMaxWidth().padding(16.dp),
      )
    },
  ) as (Composer, Int) -> Unit

  /**
   * pct rises by 0.4 per hour, from 0.5 at hour 0 to 9.7 at hour 23. Type is RAIN for hours 0–7,
   * SNOW for 8–15 and MIX for 16–23, and timeframe1 covers hours 6 to 18.
   */
  internal val longRangePrecipChartMixedPreview: (Composer, Int) -> Unit = composableLambdaInstance(
    -96144673,
    false,
    @Composable { ->
      val bars = (0..23).map { i -> PrecipitationCardViewModel.LongRangePrecipBar(
        hour = i,
        label = when {
          (i == 0) -> "12a"
          (i < 12) -> (i.toString() + "a")
          (i == 12) -> "12p"
          else -> ((i - 12).toString() + "p")
        },
        pct = ((i * 0.4) + 0.5).coerceAtMost(10.0),
        type = if (i < 8) {
          PrecipType.RAIN
        } else if (i < 16) {
          PrecipType.SNOW
        } else {
          PrecipType.MIX
        },
        timeframe1 = i in 6..< 19,
      ) }
      LongRangePrecipChart(
        bars,
        Modifier.Companion.fillMaxWidth().padding(16.dp),
      )
    },
  ) as (Composer, Int) -> Unit
}
