package com.weather.corgikit.sdui.rendernodes.activityhub

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** J30 activity hub: a segment key picks its activity whatever its case; every activity gets its driver and a carousel of six different slides opening on the hero. */
class ActivityHubContentTest {

    @Test
    fun segmentKeyPicksTheActivityAndItsContent() {
        val variant = ActivityVariant.fromKey("TENNIS")
        assertEquals(ActivityVariant.TennisPickleball, variant)
        assertEquals("Routine:activitiesDriverHeadlineTennis", HomepageDriverVariantContent.forVariant(variant!!).headlineKey)
        assertNull(ActivityVariant.fromKey("skiing"))
        assertNull(ActivityVariant.fromKey(null))

        ActivityVariant.entries.forEach {
            val slides = ModalCarouselContent.slidesFor(it)
            assertEquals(it.name, 6, slides.size)
            assertTrue(it.name, slides.first() is ModalCarouselSlide.HeroIntro)
            assertEquals(it.name, slides.size, slides.distinct().size)
        }
    }
}
