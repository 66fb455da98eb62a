/*
 * Supplies a DisposableEffect body that registers a new lifecycle observer on each run and returns
 * a disposable holding that lifecycle and observer.
 */
package com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.Lifecycle
import com.weather.util.logging.Logger

/** The actual effect body: register a lifecycle observer; remove it when the effect leaves
 * composition. */
class LifecycleDisposableEffect(
    private val lifecycle: Lifecycle,
    private val logger: Logger,
    private val tag: String,
    private val metaTag: MutableList<LoggerMetaTag>,
    private val onStop: () -> Unit,
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // A new observer is built on each run, so each effect run gets its own.
        val observer = CurrentConditionsLifecycleObserver(logger, tag, metaTag, onStop)
        lifecycle.addObserver(observer)
        // Passes the same observer instance that was added above.
        return LifecycleObserverDisposable(lifecycle, observer)
    }
}
