/*
 * Gathers every Radar screen callback into one interface, so an implementer overrides only the
 * events it handles and the rest do nothing.
 */
package com.weather.corgikit.ui.stateless.radar

/** User actions the Radar screen can emit. Every method defaults to a no-op. */
interface RadarScreenActions {
    fun onBack() = Unit
    fun onLocationTap() = Unit
    fun onChicletTap(id: String) = Unit
    /** Show/hide the daily drawer. */
    fun onDailyDrawerVisibilityChanged(visible: Boolean) = Unit
    fun onPlayPauseToggle() = Unit
    /**
     * Receives the raw scrub position; the interface sets no range on it.
     */
    fun onScrub(position: Float) = Unit
    fun onScrubStart() = Unit
    fun onScrubEnd() = Unit
    fun onSpeedSelected(speed: RadarTimelineSpeed) = Unit
    fun onAddOnTap(id: String) = Unit
    /** User tapped the Layers button. */
    fun onLayersTap() = Unit
    /** User tapped the add-on column's own toggle button. */
    fun onAddOnColumnToggle() = Unit
    fun onFullScreenToggle() = Unit
    fun onLegendToggle() = Unit
    fun onRecenterTap() = Unit
}
