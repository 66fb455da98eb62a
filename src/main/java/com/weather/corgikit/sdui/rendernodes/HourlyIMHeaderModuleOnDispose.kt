/*
 * Sets the given on-page flag back to false when the owning Compose disposable effect is disposed.
 */
package com.weather.corgikit.sdui.rendernodes

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

internal class HourlyIMHeaderModuleOnDispose(
  private val hasBeenOnPageState: MutableState<Boolean>
) : DisposableEffectResult {
  override fun dispose() {
    hasBeenOnPageState.value = false
  }
}
