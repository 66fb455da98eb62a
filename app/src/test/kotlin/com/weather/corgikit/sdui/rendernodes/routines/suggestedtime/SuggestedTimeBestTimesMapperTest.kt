package com.weather.corgikit.sdui.rendernodes.routines.suggestedtime

import com.weather.corgikit.sdui.viewdata.BestTimeInstance
import com.weather.corgikit.sdui.viewdata.BestTimeWindowInstance
import com.weather.corgikit.sdui.viewdata.BestTimesInstanceData
import java.time.OffsetDateTime
import kotlinx.collections.immutable.persistentListOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** J27 routines: the best-times view data becomes suggested-time data: scores clamped and bucketed by the page's thresholds (defaults otherwise), ratings floored to UTC hours with the first in an hour kept, a bad end falling back to start, and no usable window or rating giving none. */
class SuggestedTimeBestTimesMapperTest {

    private fun millis(iso: String) = OffsetDateTime.parse(iso).toInstant().toEpochMilli()

    @Test
    fun ratingsAreClampedBucketedAndFlooredToTheHour() {
        val data = BestTimesInstanceData(
            window = persistentListOf(
                BestTimeInstance("2026-12-17T11:00Z", 0.5),
                BestTimeInstance("2026-12-17T10:20Z", 1.3),
                BestTimeInstance("2026-12-17T10:40Z", 0.1),
                BestTimeInstance("not a time", 0.9),
                BestTimeInstance("2026-12-17T12:00Z", null),
                BestTimeInstance("2026-12-17T13:00Z", 0.55),
            ),
            bestTimes = BestTimeWindowInstance(start = "2026-12-17T10:00Z", end = "2026-12-17T12:30Z"),
            recommend = true,
        )

        val result = SuggestedTimeBestTimesMapper.toDomain(data)!!

        assertEquals(SuggestedTimeWindow(millis("2026-12-17T10:00Z"), 150), result.suggestedWindow)
        assertEquals(
            listOf(
                SuggestedTimeHourRating(millis("2026-12-17T10:00Z"), SuggestedTimeSuitability.Good, 1f),
                SuggestedTimeHourRating(millis("2026-12-17T11:00Z"), SuggestedTimeSuitability.Poor, 0.5f),
                SuggestedTimeHourRating(millis("2026-12-17T13:00Z"), SuggestedTimeSuitability.Fair, 0.55f),
            ),
            result.hourlyRatings,
        )
        assertEquals(true, result.recommend)
    }

    @Test
    fun pageThresholdsReplaceTheDefaultsAndABadEndGivesAZeroWindow() {
        val data = BestTimesInstanceData(
            window = persistentListOf(BestTimeInstance("2026-12-17T10:00Z", 0.5)),
            bestTimes = BestTimeWindowInstance(start = "2026-12-17T10:00Z", end = "2026-12-17T09:00Z"),
            favorabilityGreenThreshold = 0.5,
            favorabilityYellowThreshold = 0.2,
        )

        val result = SuggestedTimeBestTimesMapper.toDomain(data)!!

        assertEquals(SuggestedTimeWindow(millis("2026-12-17T10:00Z"), 0), result.suggestedWindow)
        assertEquals(SuggestedTimeSuitability.Good, result.hourlyRatings.single().rating)
    }

    @Test
    fun noStartOrNoUsableRatingGivesNothing() {
        val ratings = persistentListOf(BestTimeInstance("2026-12-17T10:00Z", 0.9))
        assertNull(SuggestedTimeBestTimesMapper.toDomain(BestTimesInstanceData(window = ratings, bestTimes = null)))
        assertNull(SuggestedTimeBestTimesMapper.toDomain(BestTimesInstanceData(window = ratings, bestTimes = BestTimeWindowInstance(start = "soon"))))
        assertNull(
            SuggestedTimeBestTimesMapper.toDomain(
                BestTimesInstanceData(window = persistentListOf(BestTimeInstance(null, 0.9)), bestTimes = BestTimeWindowInstance(start = "2026-12-17T10:00Z")),
            ),
        )
    }
}
