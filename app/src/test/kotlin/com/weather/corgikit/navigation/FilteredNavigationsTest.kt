package com.weather.corgikit.navigation

import com.weather.corgikit.context.LocalNavigationParam
import com.weather.util.logging.Logger
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNull
import org.junit.Test

/** J36 deep links: the newest filtered page wins; the first gate that takes a deep link ends the search, and an untaken link goes on as usual. */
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

    @Test
    fun `the first gate that takes a deep link ends the search`() = runBlocking {
        val asked = mutableListOf<String>()
        fun gate(name: String, takes: String) = object : DeepLinkGateHandler {
            override suspend fun handle(pageKey: String): Boolean { asked += name; return pageKey == takes }
        }
        val gates = DeepLinkGateDispatcher(listOf(gate("routines", "Routine Detail Page"), gate("diagnostics", "Diagnostics Page")), Logger())

        assertTrue(gates.tryHandle("Routine Detail Page"))
        assertFalse(gates.tryHandle("Landing Page | V3"))
        assertFalse(DeepLinkGateDispatcher(emptyList(), Logger()).tryHandle("Routine Detail Page"))
        assertEquals(listOf("routines", "routines", "diagnostics"), asked)
    }
}
