/*
 * When Compose disposes the effect, removes the observer from the same lifecycle it was added to,
 * which stops both the callbacks and the logging.
 */
package com.weather.corgikit.view

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

public class LifecycleDisposableHandle(
  private val lifecycle: Lifecycle,
  private val observer: LifecycleEventObserver
) : DisposableEffectResult {
  override fun dispose() {
    lifecycle.removeObserver(observer)
  }
}
