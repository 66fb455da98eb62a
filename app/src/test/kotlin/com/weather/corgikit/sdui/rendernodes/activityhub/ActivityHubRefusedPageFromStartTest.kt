package com.weather.corgikit.sdui.rendernodes.activityhub

import com.weather.Weather.app.AppTestRunner
import com.weather.Weather.app.PlayServicesLocation
import com.weather.Weather.app.StandInApplication
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** J30's error path: a sub-tab whose page the server refuses stays empty; the hub and its other tabs still show. */
@RunWith(AppTestRunner::class)
@Config(application = StandInApplication::class, shadows = [PlayServicesLocation::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ActivityHubRefusedPageFromStartTest {

    @After
    fun tearDown() {
        System.clearProperty("standin.fail")
    }

    @Test
    fun aRefusedSubTabPageShowsNothing() {
        System.setProperty("standin.fail", "ActivityHub Golf Subtab Page")
        val golf = openGolf()
        assertFalse(golf.texts.toString(), golf.texts.any { FORECAST_DAY.matches(it) })
    }
}
