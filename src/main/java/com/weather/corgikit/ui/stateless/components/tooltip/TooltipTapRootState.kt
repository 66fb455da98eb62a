/*
 * Maps root-local pointer-down positions to window coordinates and sends them to every registered
 * tooltip host.
 */
package com.weather.corgikit.ui.stateless.components.tooltip

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates

class TooltipTapRootState {
    val hosts = mutableListOf<TooltipHostState>()
    var coordinates: LayoutCoordinates? = null

    fun onPointerDown(position: Offset) {
        val coords = coordinates?.takeIf { it.isAttached } ?: return
        val windowPos = coords.localToWindow(position)
        // Iterates over a copy so a host can add or remove hosts during dispatch without
        // disturbing the loop.
        hosts.toList().forEach { it.onWindowPointerDown(windowPos) }
    }
}
