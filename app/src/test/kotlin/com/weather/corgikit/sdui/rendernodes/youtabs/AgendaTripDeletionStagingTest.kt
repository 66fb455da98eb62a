package com.weather.corgikit.sdui.rendernodes.youtabs

import com.weather.corgikit.sdui.rendernodes.yourplans.YourPlansLimits
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** J29 You tab: a trip swiped off the agenda hides while staged, comes back on undo, and stays hidden once deleted; your-plans limits fall back to 48 hours and two cards when missing or not positive. */
class AgendaTripDeletionStagingTest {

    @Test
    fun stagedTripsHideUntilUndoneAndDeletedOnesStayHidden() {
        val staging = AgendaTripDeletionStaging()

        staging.stage("paris")
        staging.stage("rome")
        assertEquals(setOf("paris", "rome"), staging.hiddenTripIds.value)
        staging.unstage("rome")
        assertEquals(setOf("paris"), staging.hiddenTripIds.value)
        staging.markDeleted("paris")
        assertFalse(staging.isStaged("paris"))
        staging.unstage("paris")
        assertEquals(setOf("paris"), staging.hiddenTripIds.value)
    }

    @Test
    fun yourPlansLimitsFallBackWhenMissingOrNotPositive() {
        assertEquals(YourPlansLimits(windowMillis = 43_200_000L, maxCards = 3), YourPlansLimits.from(12.0, 3.9))
        assertEquals(YourPlansLimits(windowMillis = 172_800_000L, maxCards = 2), YourPlansLimits.from(null, null))
        assertEquals(YourPlansLimits(windowMillis = 172_800_000L, maxCards = 2), YourPlansLimits.from(-1.0, 0.5))
    }
}
