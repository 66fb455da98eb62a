package com.weather.pangea

import androidx.compose.ui.graphics.Color
import com.weather.corgikit.maps.config.OverlayAnimationConfiguration
import com.weather.corgikit.maps.timeline.roundDownToInterval
import com.weather.corgikit.maps.timeline.roundUpToInterval
import com.weather.corgikit.sdui.utils.SliderColorPart
import com.weather.corgikit.ui.impl.radar.MainRadarPageTimeline
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.time.TimeSpan
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertEquals
import org.junit.Test
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/** J09 radar: frames keep the window around now; times round to the boundaries of a multi-hour interval; map bounds across the date line hold their points once normalized; an overlay with no layers and no animator leaves the radar page timeline disabled and paused on the fixed 8 h window with now 2 h in, its track past then future. */
class ValidTimesFiltererTest {

    private val hour = 3_600_000L
    private val now = 100 * hour

    @Test
    fun `radar frames keep the past and future window around now, both ends included`() {
        val frames = listOf(now - 3 * hour, now - 2 * hour, now - hour, now, now + hour, now + 2 * hour, now + 3 * hour)
        val filterer = FutureIntervalValidTimeFilterer(
            2 * hour,
            PastIntervalValidTimeFilterer(2 * hour, IdentityValidTimeFilterer.getInstance()),
        )

        assertEquals(
            listOf(now - 2 * hour, now - hour, now, now + hour, now + 2 * hour),
            filterer.filterValidTimes(frames, now),
        )
    }

    @Test
    fun timesRoundToTheBoundariesOfAMultiHourInterval() {
        val at = Instant.parse("2026-12-17T07:43:00Z")

        assertEquals(Instant.parse("2026-12-17T06:00:00Z"), at.roundDownToInterval(TimeSpan(hours = 3)))
        assertEquals(Instant.parse("2026-12-17T09:00:00Z"), at.roundUpToInterval(TimeSpan(hours = 3)))
    }

    @Test
    fun mapBoundsAcrossTheDateLineHoldTheirPointsOnceNormalized() {
        val pacific = GeoBounds(170.0, -10.0, 190.0, 10.0)

        assertTrue(pacific.isCrossingAntimeridian())
        assertTrue(pacific.contains(GeoPoint(-175.0, 0.0), normalize = true))
        assertFalse(pacific.contains(GeoPoint(-175.0, 0.0)))
        assertFalse(pacific.contains(GeoPoint(-165.0, 0.0), normalize = true))
        assertTrue(pacific.intersects(GeoBounds(-178.0, -5.0, -172.0, 5.0), normalize = true))
        assertEquals(listOf(GeoBounds(-190.0, -10.0, -170.0, 10.0)), pacific.intersection(GeoBounds.WORLD, normalize = true))
        assertEquals(pacific, pacific.normalized())
        assertEquals(GeoBounds(-190.0, -10.0, -150.0, 10.0), GeoBounds(170.0, -10.0, 210.0, 10.0).normalized())
        assertEquals(GeoBounds(-180.0, -10.0, 180.0, 10.0), GeoBounds(-200.0, -10.0, 200.0, 10.0).normalized())
    }

    @Test
    fun radarPageTimelineWithoutFramesOrAnimatorRestsOnTheFixedWindow() {
        val timeline = MainRadarPageTimeline(CoroutineScope(Dispatchers.Unconfined), autoplay = true)
        timeline.useOverlay(null, OverlayAnimationConfiguration(), Instant.parse("2026-12-17T14:00:00Z"))

        val state = timeline.state.value
        assertEquals(listOf(false, false, 0f, 480f, 120f), listOf(state.enabled, state.isPlaying, state.playheadProgress, state.playheadDuration, state.nowPosition))
        assertEquals(
            listOf(SliderColorPart(Color(0xFFB1B1B0), 0f..120f), SliderColorPart(Color(0xFFE8E8E8), 120f..480f)),
            state.trackColors,
        )
        assertEquals(emptyList<Any>(), state.ticks)
    }
}
