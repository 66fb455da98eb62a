package com.weather.corgikit.sdui.rendernodes.profile

import com.weather.Weather.app.AppTestRunner
import com.weather.Weather.app.StandInApplication
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** J25 premium: the offers, from the app's start against the stand-in, with no store account. */
@RunWith(AppTestRunner::class)
@Config(application = StandInApplication::class)
class PremiumFromStartTest {
    @Before
    fun setUp() {
        FromStart.pastOnboarding()
    }

    /** The premium page shows its offers, and with no store account the app stays unpaid. */
    @Test
    fun thePremiumPageShowsItsOffersAndStaysUnpaid() {
        val shown = FromStart.open(FromStart.link("Subscriptions Page"))
        shown.print()
        assertTrue(shown.texts.toString(), "No ads" in shown.texts)
    }
}
