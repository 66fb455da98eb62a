package com.weather.Weather.map.interactive.pangea

import android.app.Activity
import android.net.Uri
import com.weather.airlock.sdk.AirlockManager
import com.weather.corgikit.view.CorgiActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * L06 radar screen (to J09's radar page): the map decider picks the radar screen class from Airlock (no
 * server-sourced "map.Map Engine" feature: the neo engine), and that screen hands over to the
 * current app's radar page, starting CorgiActivity with weather://map and finishing.
 */
@RunWith(RobolectricTestRunner::class)
class MapDeciderTest {

    @Test
    fun radarScreenOpensCurrentRadarPage() {
        val radarClass = MapDecider.getRadarClass(AirlockManager.getInstance())
        assertEquals(NeoMapActivity::class.java, radarClass)

        val activity: Activity = Robolectric.buildActivity(radarClass).create().get()

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(CorgiActivity::class.java.name, next.component?.className)
        assertEquals(Uri.parse("weather://map"), next.data)
        assertTrue(activity.isFinishing)
    }
}
