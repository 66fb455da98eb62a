package com.weather.corgikit.sdui.rendernodes.youtabs

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** J29 You tab: a trip swiped off the agenda hides while staged, comes back on undo, and stays hidden once deleted. */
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
}
