/*
 * Ties removal of a global layout listener to Compose effect disposal, so the listener leaves the
 * view's tree observer when the effect ends.
 */
package com.weather.corgikit.sdui.designlib.globals

import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.DisposableEffectResult

/**
 * Disposable that removes the [listener] from [view].
 */
internal class KeyboardObserverDisposable(
    private val view: View,
    private val listener: ViewTreeObserver.OnGlobalLayoutListener,
) : DisposableEffectResult {
    override fun dispose() {
        // Removes the listener from the tree observer the view has at disposal.
        view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }
}
