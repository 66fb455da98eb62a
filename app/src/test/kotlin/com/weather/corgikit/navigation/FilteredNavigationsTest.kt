package com.weather.corgikit.navigation

import com.weather.corgikit.context.LocalNavigationParam
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class FilteredNavigationsTest {

    @Test
    fun `the newest filtered page wins and a stale consume leaves it pending`() {
        val navigations = FilteredNavigations()
        navigations.publish("Landing Radar Tab Page", emptyMap(), popToLanding = false)
        val first = navigations.pending.value!!
        navigations.publish("Landing Page | V3", mapOf(LocalNavigationParam.SelectedSubTabId to "hourly"))

        navigations.consume(first.id)
        val newest = navigations.pending.value!!
        assertEquals("Landing Page | V3", newest.pageKey)
        assertEquals(mapOf(LocalNavigationParam.SelectedSubTabId to "hourly"), newest.params)

        navigations.consume(newest.id)
        assertNull(navigations.pending.value)
    }
}
