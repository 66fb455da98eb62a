package com.weather.corgikit.analytics.context

import com.weather.corgikit.analytics.analytics.model.wrappers.AnalyticsNode
import com.weather.util.logging.Logger
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J33 analytics context: each page shown counts a page view and keeps the page it came from; going back restores that page only when the current one matches. */
@RunWith(RobolectricTestRunner::class)
class MainAnalyticsContextRepositoryTest {

    @Test
    fun pageViewsCountAndBackRestoresTheSourcePage() = runBlocking {
        val store = MainAnalyticsContextDataStore(Logger())
        val repository = MainAnalyticsContextRepository(store, MainModuleIndexDataStore(Logger()), emptyList(), emptyMap(), Logger())
        val home = AnalyticsNode("home")
        val radar = AnalyticsNode("radar-node", overrideModuleIdWithSuffix = "radar|map")

        repository.saveCurrentPage(home)
        repository.saveCurrentPage(radar)
        assertEquals(2, repository.getPageViews().value)
        assertEquals(listOf(radar, home, 2), listOf(store.get<Any>("pageId"), store.get<Any>("sourcePage"), store.get<Any>("pageCount")))

        repository.restorePreviousPage(ifCurrent = "other")
        assertEquals(radar, store.get<Any>("pageId"))
        repository.restorePreviousPage(ifCurrent = "radar|map")
        assertEquals(home, store.get<Any>("pageId"))
        assertEquals(2, repository.getPageViews().value)
    }
}
