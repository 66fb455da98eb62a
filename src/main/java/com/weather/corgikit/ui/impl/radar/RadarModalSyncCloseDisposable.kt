/*
 * Effect result that runs the supplied close action when its effect is disposed.
 */
package com.weather.corgikit.ui.impl.radar

import androidx.compose.runtime.DisposableEffectResult

internal class RadarModalSyncCloseDisposable(
    private val close: () -> Unit,
) : DisposableEffectResult {
    override fun dispose() = close()
}
