/*
 * Describes what a radar layer thumbnail slot should show: a bundled drawable, the shared
 * placeholder, or a remote URL with fallback art. Only the image source is named here and nothing
 * is loaded. A renderer branches on the sealed subtypes, and a when over them stays exhaustive
 * without an else.
 */
package com.weather.corgikit.ui.stateless.radar

import androidx.annotation.DrawableRes
import com.weather.corgikit.R

/**
 * Identifies what to draw in a radar layer thumbnail slot.
 *
 * Callers resolve a [Remote] URL with their own loader, or pass a [Bundled] drawable.
 * [Placeholder] renders the bundled placeholder.
 */
sealed interface RadarLayerThumbnail {

    /** Use a drawable already bundled with the app. */
    data class Bundled(@DrawableRes val drawable: Int) : RadarLayerThumbnail

    /** Renders the bundled placeholder thumbnail. */
    data object Placeholder : RadarLayerThumbnail

    /**
     * Reference a remote thumbnail by URL. [placeholder] is shown until/if the caller's
     * loader supplies an image; the caller wires the actual loading.
     */
    data class Remote(
        val url: String,
        @DrawableRes val placeholder: Int = PLACEHOLDER,
    ) : RadarLayerThumbnail

    /**
     * Remote's default argument reads this field each time one is built, so any caller that omits
     * a placeholder gets this drawable.
     */
    companion object {
        // Fallback art for layers with no bundled thumbnail, also the default for Remote.
        @DrawableRes
        val PLACEHOLDER: Int = R.drawable.radar_layer_thumbnail_placeholder
    }
}
