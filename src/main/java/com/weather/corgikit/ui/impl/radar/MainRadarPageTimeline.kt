/*
 * Adapts a RadarTimeline to the RadarPageTimeline interface and forwards playback, playhead and
 * colour calls directly. Forecast and overlay inputs go first to a TimelineDataCalculator, and its
 * recomputed data is pushed into the timeline on every change. The timeline runs in the caller's
 * scope, and both detach and close shut it.
 */
package com.weather.corgikit.ui.impl.radar

import androidx.compose.ui.graphics.Color
import com.weather.b2c.mobile.flagshipdata.data.client.FifteenMinuteForecast
import com.weather.b2c.mobile.flagshipdata.data.client.HourlyForecast360
import com.weather.corgikit.maps.config.OverlayAnimationConfiguration
import com.weather.corgikit.maps.timeline.RadarTimeline
import com.weather.corgikit.maps.timeline.RadarTimelineState
import com.weather.corgikit.maps.timeline.TimelineDataCalculator
import com.weather.pangea.time.Animator
import kotlin.time.Instant
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * The [RadarPageTimeline] over a [RadarTimeline], fed by a [TimelineDataCalculator].
 */
class MainRadarPageTimeline(scope: CoroutineScope, autoplay: Boolean) : RadarPageTimeline {
    /**
     * Holds the latest view data, units and layer id between calls. calculateData takes no
     * arguments, so each result reflects every input set so far.
     */
    private val calculator = TimelineDataCalculator()
    /**
     * Starts with default overlay settings, no forecast data and a DISTANT_PAST now. Real data
     * arrives later through setForecast and useOverlay.
     */
    private val timeline =
        RadarTimeline(
            selectedOverlay = OverlayAnimationConfiguration(),
            autoPlayEnabled = autoplay,
            now = Instant.DISTANT_PAST,
            radarForecast = persistentListOf(),
            scope = scope,
        )

    override val state: StateFlow<RadarTimelineState> = timeline.state

    override fun attach(animator: Animator) = timeline.attach(animator)

    override fun detach() = timeline.close()

    override fun onPlayheadChanged(progress: Float) = timeline.onPlayheadChanged(progress)

    override fun onPlayheadDragStart() = timeline.onPlayheadDragStart()

    override fun onPlayheadDragEnd() = timeline.onPlayheadDragEnd()

    override fun onPlayStateToggled() = timeline.onPlayStateToggled()

    override fun setAutoPlayEnabled(enabled: Boolean) = timeline.setAutoPlayEnabled(enabled)

    override fun resumePlayback() = timeline.resumePlayback()

    override fun setForecast(
        hourly: HourlyForecast360?,
        fifteenMinute: FifteenMinuteForecast?,
        units: String?,
    ) {
        // Inputs are stored before calculateData runs, because it reads only stored state.
        calculator.setViewData(hourly, fifteenMinute)
        calculator.unitPreference = units

        val newData = calculator.calculateData()

        // The new data is handed over first, so updateTimelineData rebuilds from it.
        timeline.radarForecast = newData
        timeline.updateTimelineData()
    }

    override fun useOverlay(
        layerId: String?,
        animation: OverlayAnimationConfiguration,
        now: Instant,
    ) {
        // The layer id stays in the calculator, so later setForecast calls keep using it.
        calculator.layerId = layerId

        val newData = calculator.calculateData()

        timeline.radarForecast = newData
        timeline.useOverlay(animation, now)
    }

    override fun setPremiumColoring(isPremium: Boolean) = timeline.setPremiumColoring(isPremium)

    override fun updateThemeColors(
        pastColor: Color,
        futureColor: Color,
        pastTrack: Color,
        futureTrack: Color,
    ) = timeline.updateThemeColors(pastColor, futureColor, pastTrack, futureTrack)

    override fun close() = timeline.close()
}
