package com.weather.corgikit.sdui.rendernodes.hourlymodule

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.layout.PinnableContainer

/** Releases the pinned handle, if any, when the effect is disposed. */
class HourlyListPinnedHandleDisposer(private val handle: PinnableContainer.PinnedHandle?) : DisposableEffectResult {
    /**
     * A null handle means nothing was pinned, so disposal does nothing.
     */
    override fun dispose() {
        handle?.release()
    }
}
