package com.weather.corgikit.maps

/**
 * Decides whether an overlay should re-apply its default zoom.
 *
 * Returns `true` when the overlay was reached from navigation OR on the first overlay
 * application; `false` otherwise, so the current zoom is kept.
 */
internal fun shouldApplyOverlayDefaultZoom(
    fromNavigation: Boolean,
    isFirstOverlayApplication: Boolean,
): Boolean = fromNavigation || isFirstOverlayApplication
