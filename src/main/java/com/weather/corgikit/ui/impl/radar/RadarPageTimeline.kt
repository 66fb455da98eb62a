/*
 * Declares the playback timeline a radar page drives. It publishes RadarTimelineState as a
 * StateFlow. It binds to a map Animator through attach and detach. It takes overlay, forecast,
 * premium, autoplay and theme inputs, plus playhead and play/pause events from the UI.
 */
package com.weather.corgikit.ui.impl.radar

import androidx.compose.ui.graphics.Color
import com.weather.b2c.mobile.flagshipdata.data.client.FifteenMinuteForecast
import com.weather.b2c.mobile.flagshipdata.data.client.HourlyForecast360
import com.weather.corgikit.maps.config.OverlayAnimationConfiguration
import com.weather.corgikit.maps.timeline.RadarTimelineState
import com.weather.pangea.time.Animator
import kotlin.time.Instant
import kotlinx.coroutines.flow.StateFlow

/**
 * Contract for the radar page's playback timeline.
 */
interface RadarPageTimeline {
    /** The playback state the page renders. */
    val state: StateFlow<RadarTimelineState>
    /** Bind to the active map's [Animator]. */
    fun attach(animator: Animator)
    /**
     * Selects the overlay to animate. layerId may be null, and the caller passes in the current
     * time as now.
     */
    fun useOverlay(layerId: String?, animation: OverlayAnimationConfiguration, now: Instant)
    fun setForecast(hourly: HourlyForecast360?, fifteenMinute: FifteenMinuteForecast?, units: String?)
    fun setPremiumColoring(isPremium: Boolean)
    fun setAutoPlayEnabled(enabled: Boolean)
    /** Apply the past/future colors. */
    fun updateThemeColors(pastColor: Color, futureColor: Color, pastTrack: Color, futureTrack: Color)
    /**
     * progress is the playhead position reported by the UI, as a Float.
     */
    fun onPlayheadChanged(progress: Float)
    fun onPlayheadDragStart()
    fun onPlayheadDragEnd()
    fun onPlayStateToggled()
    fun resumePlayback()
    fun close()
    fun detach()
}
