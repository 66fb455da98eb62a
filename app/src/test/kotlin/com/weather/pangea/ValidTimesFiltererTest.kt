package com.weather.pangea

import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.GeoPoint
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertEquals
import org.junit.Test

/** J09 radar: frames keep the window around now; map bounds across the date line hold their points once normalized. */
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
}
