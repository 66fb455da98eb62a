/*
 * Provides two parameterless composables: a shimmering loading placeholder, and a call to
 * CurrentConditionsHeaderModule with fixed arguments that logs through Logger.logcat.
 */
package com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.weather.util.logging.Logger
import com.weather.util.ui.compose.shimmer

internal object ComposableSingletonsCurrentConditionsHeaderModule {

  // Loading placeholder: two shimmering bars separated by a spacer.
  @Composable
  fun RenderShimmerPlaceholder() {
    // One radius serves all four corners of both bars, and shimmerHeight keeps both bars 35 dp
    // tall.
    val w = 4.dp
    val shimmerHeight = 35.dp
    Column(modifier = Modifier) {
      // Clip comes before shimmer, so the shimmer is drawn only inside the rounded shape.
      Box(
        modifier = Modifier.fillMaxWidth()
          .height(shimmerHeight).clip(
            RoundedCornerShape(
              w,
              w,
              w,
              w,
            ),
          )
          .shimmer(),
      )
      Spacer(modifier = Modifier.height(16.dp))
      // The fixed 194 dp width makes this bar shorter than the full-width first bar on any screen
      // wider than 194 dp.
      Box(
        modifier = Modifier.width(194.dp)
          .height(shimmerHeight)
          .clip(RoundedCornerShape(w, w, w, w,))
          .shimmer(),
      )
    }
  }

  // Header rendered with fixed sample values.
  @Composable
  fun RenderCurrentConditionsHeader() {
    // Arguments are positional, so each one's meaning follows CurrentConditionsHeaderModule's
    // parameter order.
    CurrentConditionsHeaderModule(
      "",
      Modifier,
      "#204794",
      null,
      null,
      "",
      Logger.logcat,
    )
  }
}
