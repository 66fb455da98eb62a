/*
 * When the owning DisposableEffect leaves composition, dispose takes this host state out of the
 * root's hosts.
 */
package com.weather.corgikit.ui.stateless.components.tooltip

import androidx.compose.runtime.DisposableEffectResult

internal class TooltipHostDisposable(
    private val root: TooltipTapRootState,
    private val state: TooltipHostState
) : DisposableEffectResult {
    override fun dispose() {
        root.hosts.remove(state)
    }
}
