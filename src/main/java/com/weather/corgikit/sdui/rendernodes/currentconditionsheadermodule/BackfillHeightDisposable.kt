package com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * One-shot effect that zeroes [backfillHeight] when it leaves composition.
 */
class BackfillHeightDisposable(
    private val backfillHeight: MutableState<Dp>,
) : DisposableEffectResult {
    /**
     * Compose calls this when the effect leaves composition or restarts, so the old height never
     * stays set.
     */
    override fun dispose() {
        // Always zero on leave.
        backfillHeight.value = 0.dp
    }
}
