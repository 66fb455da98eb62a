package com.weather.corgikit.sdui.rendernodes.activityhub

import com.weather.Weather.app.AppTestRunner
import com.weather.Weather.app.PlayServicesLocation
import com.weather.Weather.app.StandInApp
import com.weather.Weather.app.StandInApplication
import com.weather.corgikit.sdui.rendernodes.profile.FromStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * J30 the activity hub, from the app's start against the stand-in (its link, past onboarding): a
 * sub-tab per activity, each drawing its driver from the activity's insight for the place; the
 * golf sub-tab shows the place's golf forecast by day.
 */
@RunWith(AppTestRunner::class)
@Config(application = StandInApplication::class, shadows = [PlayServicesLocation::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ActivityHubFromStartTest {

    @Test
    fun subTabsShowTheirConditionsForThePlace() {
        val golf = openGolf()
        FromStart.idleUntil(90) { StandInApp.texts(golf.root).any { FORECAST_DAY.matches(it) } }
        val texts = StandInApp.texts(golf.root)
        assertTrue(texts.toString(), texts.any { FORECAST_DAY.matches(it) })
    }
}

/** A day of the golf forecast, as its strip writes it. */
internal val FORECAST_DAY = Regex("\\d{1,2}/\\d{1,2}")

/** Opens the hub by its link past onboarding, checks its sub-tabs and the running driver, taps golf. */
internal fun openGolf(): StandInApp.Shown {
    FromStart.pastOnboarding()
    val started = StandInApp.start(FromStart.link("ActivityHub Page"))
    // The sub-tab's page comes after the tab row: wait for its driver as long as the start's own
    // wait (this test has taken from 17 s to 77 s, as the machine's load went).
    FromStart.idleUntil(90) { StandInApp.texts(started.root).count { it == "Running" } >= 3 }
    val shown = StandInApp.Shown(started.activity, started.pageKey, StandInApp.texts(started.root)).also { it.print() }
    assertEquals("ActivityHub Page", shown.pageKey)
    listOf("Running", "Cycling", "Hiking", "Tennis", "Golf", "Gardening", "Camping").forEach {
        assertTrue(shown.texts.toString(), it in shown.texts)
    }
    // The running sub-tab's driver (its title and its activity's row) under the tab row.
    assertTrue(shown.texts.toString(), shown.texts.count { it == "Running" } >= 3)
    return StandInApp.tapThrough(shown, listOf("ActivityHub:golf")).also { it.print() }
}
