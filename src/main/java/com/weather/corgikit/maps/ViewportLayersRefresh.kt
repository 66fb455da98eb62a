/*
 * Invoking reads the view model's viewport once and, when it is non-null, calls configureLayers
 * with it.
 */
package com.weather.corgikit.maps

internal class ViewportLayersRefresh(private val viewModel: RadarViewModel) {
    suspend operator fun invoke(enabled: Boolean) {
        // Copying to a local keeps the null check valid for the call below.
        val viewport = viewModel.viewport
        if (viewport != null) {
            viewModel.configureLayers(viewport)
        }
    }
}
