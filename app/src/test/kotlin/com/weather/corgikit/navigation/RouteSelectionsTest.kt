package com.weather.corgikit.navigation

import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.context.NavigationParam
import org.junit.Assert.assertEquals
import org.junit.Test

class RouteSelectionsTest {

    @Test
    fun `a deep link to the hourly sub-tab selects it by id, a number selects it by index`() {
        val byId = mapOf<NavigationParam, String>(
            LocalNavigationParam.LandingTabId to "home",
            LocalNavigationParam.SelectedSubTabIndex to "hourly",
        ).toRouteSelection()
        val byIndex = mapOf<NavigationParam, String>(
            LocalNavigationParam.SelectedTabIndex to "2",
            LocalNavigationParam.SelectedSubTabIndex to "3",
        ).toRouteSelection()

        assertEquals(RouteSelection(landingTabId = "home", subTabId = "hourly"), byId)
        assertEquals(RouteSelection(tabIndex = 2, subTabIndex = 3), byIndex)
    }

    @Test
    fun `blank and unparseable values select nothing`() {
        val selection = mapOf<NavigationParam, String>(
            LocalNavigationParam.LandingTabId to " ",
            LocalNavigationParam.SelectedTabIndex to "radar",
            LocalNavigationParam.SelectedSubTabId to "",
        ).toRouteSelection()

        assertEquals(RouteSelection(), selection)
    }
}
