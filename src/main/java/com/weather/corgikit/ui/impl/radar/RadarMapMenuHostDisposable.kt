/*
 * Effect result that empties the shared side card when disposed, so no stale content or close
 * handler is left behind.
 */
package com.weather.corgikit.ui.impl.radar

import androidx.compose.runtime.DisposableEffectResult

internal class RadarMapMenuHostDisposable(
    private val sideCard: RadarSideCardState,
) : DisposableEffectResult {
    override fun dispose() {
        sideCard.content = null
        sideCard.onClose = null
    }
}
