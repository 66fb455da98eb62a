/*
 * Serves as a DisposableEffect body: each run builds a fresh LifecycleLogObserver, attaches it and
 * returns a handle that detaches that exact observer on dispose.
 */
package com.weather.corgikit.view

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.Lifecycle
import com.weather.util.logging.Logger

public class LifecycleDisposableEffect(
  private val lifecycle: Lifecycle,
  private val logger: Logger,
  private val tag: String,
  private val metaTag: List<String>,
  private val onCreate: () -> Unit,
  private val onDestroy: () -> Unit
) : (DisposableEffectScope) -> DisposableEffectResult {
  override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
    val observer = LifecycleLogObserver(logger, tag, metaTag, onCreate, onDestroy)
    // Adding an observer to a lifecycle already past CREATED replays the missed events, so
    // onCreate can run synchronously here.
    lifecycle.addObserver(observer)
    return LifecycleDisposableHandle(lifecycle, observer)
  }
}
