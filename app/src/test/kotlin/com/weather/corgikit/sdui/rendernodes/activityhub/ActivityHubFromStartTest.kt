package com.weather.corgikit.sdui.rendernodes.activityhub

import android.content.Intent
import android.net.Uri
import com.weather.Weather.app.AppTestRunner
import com.weather.Weather.app.PlayServicesLocation
import com.weather.Weather.app.StandInApp
import com.weather.Weather.app.StandInApplication
import com.weather.Weather.app.startThroughOnboarding
import com.weather.corgikit.sdui.rendernodes.profile.FromStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/**
 * J30 the activity hub, from the app's start against the stand-in: after onboarding, the hub's
 * link opens it with a sub-tab per activity, each drawing its driver from the activity's insight
 * for the place; the golf sub-tab shows the place's golf forecast by day.
 */
@RunWith(AppTestRunner::class)
@Config(application = StandInApplication::class, shadows = [PlayServicesLocation::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ActivityHubFromStartTest {

    @Test
    fun subTabsShowTheirConditionsForThePlace() {
        var shown = startThroughOnboarding()
        ReflectionHelpers.callInstanceMethod<Unit>(shown.activity, "onNewIntent",
            ReflectionHelpers.ClassParameter.from(Intent::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(FromStart.link("ActivityHub Page")))))
        shown = StandInApp.tapThrough(shown, listOf("nothing-to-tap"), Duration.ofSeconds(40)).also { it.print() }
        assertEquals("ActivityHub Page", shown.pageKey)
        listOf("running", "cycling", "hiking", "tennis", "golf", "gardening", "camping").forEach {
            assertTrue(shown.texts.toString(), "ActivityHub:$it" in shown.texts)
        }
        // The running sub-tab's driver: its title and its activity's row, under the tab.
        assertTrue(shown.texts.toString(), shown.texts.count { it == "ActivityHub:running" } >= 3)

        shown = StandInApp.tapThrough(shown, listOf("ActivityHub:golf"), Duration.ofSeconds(40)).also { it.print() }
        // The golf forecast: the place's days with their date and temperature.
        assertTrue(shown.texts.toString(), shown.texts.any { Regex("\\d{1,2}/\\d{1,2}").matches(it) })
        assertTrue(shown.texts.toString(), shown.texts.any { Regex("-?\\d+°?").matches(it) })
    }
}
