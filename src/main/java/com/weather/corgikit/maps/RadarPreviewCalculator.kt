/*
 * Builds the ordered list of map preview layers from the style, overlay, road and add-on previews.
 * Callers set the four mutable properties first; calculatePreview then reads them on every call.
 * Overlay, road and add-on paths are resolved with host.staticAssetsUrl against the last static
 * assets entry. The style preview is used as given.
 */
package com.weather.corgikit.maps

import com.weather.corgikit.maps.RadarViewModel.MapPreviewLayer
import com.weather.corgikit.maps.config.OverlayConfiguration
import com.weather.corgikit.services.Host
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

class RadarPreviewCalculator {

    /**
     * Used as a complete URL and placed first in the list, before any other layer.
     */
    var stylePreview: String? = null
    var roadPreview: String? = null
    /**
     * When true, the overlay layer comes before the road layer in the result; when false, the road
     * layer comes first.
     */
    var roadsAboveWeather: Boolean = true
    /**
     * Applied only to the overlay layer; every other layer keeps full opacity.
     */
    var opacity: Float = 1f

    /**
     * Wraps a URL and opacity in a MapPreviewLayer, so the apply block can add layers by URL.
     */
    private fun PersistentList.Builder<MapPreviewLayer>.add(url: String, opacity: Float = 1f) {
        add(MapPreviewLayer(url, opacity))
    }

    fun calculatePreview(
        host: Host,
        overlay: OverlayConfiguration?,
        addOns: List<RadarSettingsViewModel.AddOnSelection>,
    ): ImmutableList<MapPreviewLayer> {
        return persistentListOf<MapPreviewLayer>().builder().apply {
            stylePreview?.also { add(it) }

            if (roadsAboveWeather) {
                // overlay
                overlay?.preview?.let {
                    add(
                        host.staticAssetsUrl(host.staticAssets.last, it),
                        opacity,
                    )
                }

                // road
                roadPreview?.also {
                    add(
                        host.staticAssetsUrl(host.staticAssets.last, it),
                    )
                }
            } else {
                // road
                roadPreview?.also {
                    add(
                        host.staticAssetsUrl(host.staticAssets.last, it),
                    )
                }

                // overlay
                overlay?.preview?.let {
                    add(
                        host.staticAssetsUrl(host.staticAssets.last, it),
                        opacity,
                    )
                }
            }

            // Keeps only selected add-ons that have a preview, ordered by zIndex. For example,
            // selected add-ons with zIndex 3 and 1 come out as 1, then 3. sortedBy is stable, so
            // add-ons with equal zIndex keep their input order.
            addOns
                .mapNotNull { (addOn, selected) -> addOn.takeIf { selected } }
                .sortedBy { it.zIndex }
                .forEach { addOn ->
                    addOn.preview?.let {
                        add(
                            host.staticAssetsUrl(host.staticAssets.last, it),
                        )
                    }
                }

        }.build()
    }
}
