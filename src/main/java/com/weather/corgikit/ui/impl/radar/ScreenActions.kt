/*
 * Forwards every radar screen action straight to RadarPageViewModel, except onBack, which calls
 * the supplied back lambda instead. The class keeps no state of its own. Each override is a
 * one-line delegation, so scrub start, scrub and scrub end reach the view model in exactly the
 * order the screen emits them.
 */
package com.weather.corgikit.ui.impl.radar

import com.weather.corgikit.ui.stateless.radar.RadarScreenActions
import com.weather.corgikit.ui.stateless.radar.RadarTimelineSpeed

// Bridges RadarScreenActions onto RadarPageViewModel and a back callback.
internal class ScreenActions(
    private val viewModel: RadarPageViewModel,
    private val back: () -> Unit,
) : RadarScreenActions {
    override fun onBack() = back()
    override fun onPlayPauseToggle() = viewModel.onPlayPauseToggle()
    override fun onScrubStart() = viewModel.onScrubStart()
    override fun onScrub(position: Float) = viewModel.onScrub(position)
    override fun onScrubEnd() = viewModel.onScrubEnd()
    override fun onFullScreenToggle() = viewModel.onFullScreenToggle()
    override fun onLayersTap() = viewModel.onLayersTap()
    override fun onLocationTap() = viewModel.onLocationTap()
    override fun onRecenterTap() = viewModel.onRecenterTap()
    override fun onDailyDrawerVisibilityChanged(visible: Boolean) = viewModel.onDailyDrawerVisibilityChanged(visible)
    /**
     * This is the only call that changes its argument: the UI's RadarTimelineSpeed is converted
     * with toAnimationSpeed before it reaches the view model.
     */
    override fun onSpeedSelected(speed: RadarTimelineSpeed) = viewModel.onSpeedSelected(speed.toAnimationSpeed())
    override fun onLegendToggle() = viewModel.onLegendToggle()
    override fun onChicletTap(id: String) = viewModel.onChicletTap(id)
    override fun onAddOnTap(id: String) = viewModel.onAddOnTap(id)
    override fun onAddOnColumnToggle() = viewModel.onAddOnColumnToggle()
}
