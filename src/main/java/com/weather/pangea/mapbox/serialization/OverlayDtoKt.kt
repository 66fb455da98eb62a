@file:JvmName("OverlayDtoKt")

package com.weather.pangea.mapbox.serialization

import com.weather.pangea.overlay.Overlay
import com.weather.pangea.overlay.OverlayOptions
import com.weather.pangea.visual.Style

@Suppress("ReturnCount")
internal fun <OverlayT : Overlay> OverlayT.applyOptions(options: OverlayOptionsDto): OverlayT {
    // A missing zoom range resets the overlay to 1..25 instead of keeping its current range.
    zoomRange = options.overlayZoomRange ?: DEFAULT_ZOOM_RANGE
    // This only hides. A visible flag leaves the overlay's current visibility as it is.
    if (!options.isVisible) {
        hide()
    }
    feature = options.feature?.toFeature()
    return this
}

/**
 * Turns a specific OverlayOptionsDto and Style into a new OverlayOptions and returns it.
 *
 * @param style The style for the new OverlayOptions.
 */
@Suppress("SwallowedException", "TooGenericExceptionCaught", "InstanceOfCheck")
internal fun <StyleT : Style> OverlayOptionsDto.toOptions(style: StyleT?): OverlayOptions<StyleT> =
    toOptions<StyleT>().apply { this.style = style }

private val DEFAULT_ZOOM_RANGE = 1..25
