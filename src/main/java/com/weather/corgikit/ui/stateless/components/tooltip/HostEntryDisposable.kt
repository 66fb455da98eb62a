/*
 * When the owning DisposableEffect leaves composition, dispose takes this entry out of the host's
 * entries.
 */
package com.weather.corgikit.ui.stateless.components.tooltip

import androidx.compose.runtime.DisposableEffectResult

internal class HostEntryDisposable(
    private val host: TooltipHostState,
    private val entry: TooltipEntry
) : DisposableEffectResult {
    override fun dispose() {
        host.entries.remove(entry)
    }
}
