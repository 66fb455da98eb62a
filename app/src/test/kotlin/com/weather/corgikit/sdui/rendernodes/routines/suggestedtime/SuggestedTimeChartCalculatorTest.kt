package com.weather.corgikit.sdui.rendernodes.routines.suggestedtime

import com.weather.corgikit.sdui.rendernodes.routines.suggestedtime.SuggestedTimeChartCalculator.isAlreadyOptimal
import com.weather.corgikit.sdui.rendernodes.routines.suggestedtime.SuggestedTimeChartCalculator.meanScoreInWindow
import com.weather.corgikit.sdui.rendernodes.routines.suggestedtime.SuggestedTimeChartCalculator.resolveInsightCase
import com.squareup.moshi.Moshi
import com.weather.corgikit.sdui.rendernodes.routines.NotificationTiming
import com.weather.corgikit.sdui.rendernodes.routines.data.RoutineNotificationPrefsStore
import com.weather.corgikit.sdui.viewdata.HourlyForecastInstanceData
import com.weather.util.logging.Logger
import com.weather.util.persistance.preferences.FilePreference
import java.time.ZoneId
import kotlinx.collections.immutable.persistentListOf
import java.time.ZonedDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J27 routines: the suggested-time chart picks whole-hour windows within the day and tells how much better a time is; forecast hours become samples with sunrise and sunset where day and night change; alert timings are kept per routine. */
@RunWith(RobolectricTestRunner::class)
class SuggestedTimeChartCalculatorTest {

    private val hour = 3_600_000L
    private val now = ZonedDateTime.of(2026, 12, 16, 12, 0, 0, 0, ZoneId.of("America/New_York")).toInstant().toEpochMilli()

    @Test
    fun scrollingPicksAWholeHourWindowWithinTheDay() {
        val window = SuggestedTimeChartCalculator.selectedWindowForOffset(offsetDp = 29f * 3.4f, nowHourStartEpochMillis = now, durationMinutes = 90)
        assertEquals(SuggestedTimeWindow(now + 3 * hour, 120), window)
        assertEquals("Wed, 3PM-5PM", SuggestedTimeChartCalculator.formatTimeRangeLabel(window, "America/New_York"))

        val farOut = SuggestedTimeChartCalculator.selectedWindowForOffset(offsetDp = 10_000f, nowHourStartEpochMillis = now, durationMinutes = 90)
        assertEquals(now + 22 * hour, farOut.startEpochMillis)
        assertEquals(58f, SuggestedTimeChartCalculator.defaultScrollOffsetDp(SuggestedTimeWindow(now + 5 * hour / 2, 60), now))
    }

    @Test
    fun insightComparesTheBestWindowWithTheScheduledOne() {
        val scores = listOf(0.3f, 0.4f, 0.9f, 0.9f, 0.6f, 0.6f)
        val ratings = scores.mapIndexed { i, s -> SuggestedTimeHourRating(now + i * hour, SuggestedTimeSuitability.Fair, s) }
        val scheduled = SuggestedTimeWindow(now, 120)
        val best = SuggestedTimeWindow(now + 2 * hour, 120)
        val late = SuggestedTimeWindow(now + 4 * hour, 120)

        assertEquals(0.9f, meanScoreInWindow(ratings, best)!!, 1e-6f)
        assertNull(meanScoreInWindow(ratings, SuggestedTimeWindow(now + 6 * hour, 60)))
        assertEquals(SuggestedTimeInsightCase.BetterOptimal, resolveInsightCase(meanScoreInWindow(ratings, scheduled), meanScoreInWindow(ratings, best)))
        assertEquals(SuggestedTimeInsightCase.BetterFair, resolveInsightCase(0.3f, 0.7f))
        assertEquals(SuggestedTimeInsightCase.NoGoodTime, resolveInsightCase(0.3f, 0.55f))
        assertEquals(SuggestedTimeInsightCase.ScheduledGood, resolveInsightCase(0.9f, 0.92f))
        assertEquals(SuggestedTimeInsightCase.ScheduledFair, resolveInsightCase(0.6f, 0.62f))
        assertNull(resolveInsightCase(null, 0.9f))
        assertFalse(isAlreadyOptimal(ratings, best, scheduled))
        assertTrue(isAlreadyOptimal(ratings, late, late))
    }

    @Test
    fun forecastHoursBecomeSamplesWithSunEventsAtTheTurns() {
        val forecast = HourlyForecastInstanceData(
            validTimeUtc = persistentListOf(1_000L, 4_600L, 8_200L, 11_800L),
            dayOrNight = persistentListOf("D", "N", "N"),
            temperature = persistentListOf(20, 18),
        )

        val samples = SuggestedTimeForecastMapper.toSamples(forecast)
        assertEquals(listOf(1_000_000L, 4_600_000L, 8_200_000L, 11_800_000L), samples.map { it.epochMillis })
        assertEquals(listOf(true, false, false, false), samples.map { it.isDay })
        assertEquals(listOf(20, 18, null, null), samples.map { it.temperature })
        assertEquals(
            listOf(SuggestedTimeSunEvent(4_600_000L, SuggestedTimeSunEventType.Sunset)),
            SuggestedTimeForecastMapper.sunEvents(samples),
        )
        val morning = samples.map { it.copy(isDay = it.epochMillis > 8_000_000L) }
        assertEquals(listOf(SuggestedTimeSunEventType.Sunrise), SuggestedTimeForecastMapper.sunEvents(morning).map { it.type })
        assertEquals(emptyList<SuggestedTimeSunEvent>(), SuggestedTimeForecastMapper.sunEvents(samples.take(1)))
    }

    @Test
    fun alertTimingsAreKeptPerRoutine() {
        val prefs = FilePreference("routine_prefs_test", RuntimeEnvironment.getApplication())
        val store = RoutineNotificationPrefsStore(prefs, Moshi.Builder().build(), Logger())

        store.saveTimings("run", setOf(NotificationTiming.None, NotificationTiming.OneHourBefore))
        store.saveTimings("walk", setOf(NotificationTiming.None))
        assertEquals(setOf(NotificationTiming.OneHourBefore), store.getTimings("run"))
        assertEquals(emptySet<NotificationTiming>(), store.getTimings("walk"))
        assertNull(store.getTimings("swim"))

        prefs.edit { putString(RoutineNotificationPrefsStore.PrefsKey, """{"run":["OneHourBefore","TwoWeeksBefore"],"walk":[]}""") }
        assertEquals(setOf(NotificationTiming.OneHourBefore), store.getTimings("run"))
        store.removeTimings("walk")
        assertEquals(setOf("run"), store.all.keys)
        store.clearAll()
        assertEquals(emptyMap<String, Set<NotificationTiming>>(), store.all)
    }
}
