package com.weather.corgikit.sdui.rendernodes.profile

import com.weather.Weather.app.AppTestRunner
import com.weather.Weather.app.StandInApp
import com.weather.Weather.app.StandInApplication
import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.NotificationsFeature
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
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
     * Once the start has fetched the static assets' notifications feature, the notification page
     * offers the alerts it defines for no place (breaking news) beside the marketing rows (the page
     * reads the feature once, when it opens). Turning one on is not shown yet (README): the profile
     * service is never asked, as the device's push address (the messaging token) can't be had
     * under the host.
     */
    @Test
    fun theNotificationPageOffersTheAlertsOfTheFeature() {
        val start = StandInApp.start()
        val features = GlobalContext.get().get<FeaturesRepository>().features
        FromStart.idleUntil(60) { features.value?.containsKey(NotificationsFeature::class.java) == true }
        val shown = FromStart.open(FromStart.link("Notification Page"), on = start)
        shown.print()
        assertTrue(shown.texts.toString(), "Breaking news" in shown.texts)
    }
}
