package com.weather.corgikit.sdui.rendernodes.profile

import com.weather.Weather.app.AppTestRunner
import com.weather.Weather.app.StandInApplication
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** J17 alert settings, from the app's start against the stand-in. */
@RunWith(AppTestRunner::class)
@Config(application = StandInApplication::class)
class AlertSettingsFromStartTest {
    @Before
    fun setUp() {
        FromStart.pastOnboarding()
    }

    /**
     * The notification page offers the alerts that the static assets' notifications feature
     * defines for no place (breaking news) beside the marketing rows. Turning one on is not shown
     * yet (README): the profile service is never asked, as the device's push address (the
     * messaging token) can't be had under the host.
     */
    @Test
    fun theNotificationPageOffersTheAlertsOfTheFeature() {
        val shown = FromStart.open(FromStart.link("Notification Page"))
        shown.print()
        assertTrue(shown.texts.toString(), "Breaking news" in shown.texts)
    }
}
