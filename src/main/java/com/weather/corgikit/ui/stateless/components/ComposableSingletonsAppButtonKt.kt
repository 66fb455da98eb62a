/*
 * Holds four composable lambdas, each built once and reused wherever it is referenced, and each
 * drawing one AppButton whose click handler does nothing. They cover the Filled, Text and
 * TextOnDark styles plus a disabled Filled button, and share no state.
 */
package com.weather.corgikit.ui.stateless.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import com.weather.resources.LightColors

internal object ComposableSingletonsAppButtonKt {
  internal val `lambda$948904835`: (Composer, Int) -> Unit =
      composableLambdaInstance(
          948904835,
          false
      ) @Composable { ->
          AppButton("Continue", onClick = { ->
            Unit
          }, style = AppButtonStyle.Filled)
      } as (Composer, Int) -> Unit

  internal val `lambda$1212659854`: (Composer, Int) -> Unit =
      composableLambdaInstance(
          1212659854,
          false
      ) @Composable { ->
          AppButton("Keep notifications off", onClick = { ->
            Unit
          }, style = AppButtonStyle.Text)
      } as (Composer, Int) -> Unit

  internal val `lambda$-1269869277`: (Composer, Int) -> Unit =
      composableLambdaInstance(
          -1269869277,
          false
      ) @Composable { ->
          Box(modifier = Modifier.background(color = LightColors.whale4)) {
            // The surrounding Box paints LightColors.whale4 behind the button, giving the
            // TextOnDark style a backdrop instead of the default surface.
            AppButton("Skip for now", onClick = { ->
              Unit
            }, style = AppButtonStyle.TextOnDark)
          }
      } as (Composer, Int) -> Unit

  /**
   * Same label and style as the first lambda, differing only in enabled = false, so the disabled
   * appearance can be set beside the enabled one.
   */
  internal val `lambda$1594454365`: (Composer, Int) -> Unit =
      composableLambdaInstance(
          1594454365,
          false
      ) @Composable { ->
          AppButton("Continue", onClick = { ->
            Unit
          }, style = AppButtonStyle.Filled, enabled = false)
      } as (Composer, Int) -> Unit
}
