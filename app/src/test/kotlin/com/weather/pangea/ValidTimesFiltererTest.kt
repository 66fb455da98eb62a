package com.weather.pangea

import org.junit.Assert.assertEquals
import org.junit.Test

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
}
