package com.weather.corgikit.sdui.rendernodes.profile

import com.weather.Weather.app.AppTestRunner
import com.weather.Weather.app.StandInApp
import com.weather.Weather.app.StandInApplication
import com.weather.corgikit.context.hasSubscriptions
import com.weather.corgikit.navigation.MainNavigation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.Config

/** J25 premium: the offers and the support request, from the app's start against the stand-in, with no store account. */
@RunWith(AppTestRunner::class)
@Config(application = StandInApplication::class)
class PremiumFromStartTest {
    @Before
    fun setUp() {
        FromStart.pastOnboarding()
    }

    /**
     * The allergy page's locked hourly pollen offers the upgrade (unpaid), which opens the premium page
     * (the servers' upsell action); it shows its offers, and with no store account the app stays unpaid.
     * Its "Report an issue" opens the support form with the reference the support service filed.
     */
    @Test
    fun thePremiumPageShowsItsOffersAndStaysUnpaid() {
        val shown = StandInApp.start(taps = listOf("Allergy", "Upgrade"))
        val navigation = GlobalContext.get().get<MainNavigation>()
        FromStart.idleUntil(60) { navigation.currentPageKey() == "Subscriptions Page" }
        val offers = shown.texts
        println("After Upgrade: ${navigation.currentPageKey()}: ${offers.joinToString(" | ")}")
        assertEquals("Subscriptions Page", navigation.currentPageKey())
        assertTrue(offers.toString(), "No ads" in offers)
        assertFalse(FromStart.appState().hasSubscriptions())

        val report = StandInApp.tapThrough(shown, listOf("Report an issue"))
        fun support() = StandInApp.webViews(report.root).filter { "support/request?cm_external_ref=" in it }
        FromStart.idleUntil { support().isNotEmpty() }
        assertTrue(support().toString(), support().any { "Reference: REF-ANDROID-" in it })
    }
}
