package com.weather.corgikit.view

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/**
 * Returned by [LifecycleDisposableEffect], a [DisposableEffectResult]
 * that calls [Lifecycle.removeObserver] with the [LifecycleEventObserver] used by [LifecycleDisposableEffect]
 */
public class LifecycleDisposableResult(
    private val lifecycle: Lifecycle,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    /**
     * After removal, onDestroy fires only if the lifecycle was destroyed while this effect was
     * still active.
     */
    override fun dispose(): Unit = lifecycle.removeObserver(observer)
}
