package com.weather.Weather.widgets

import com.weather.Weather.activity.WeatherController
import com.weather.dal.locations.TwcLocation
import com.weather.dal2.locations.SavedLocation
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * L02 gen-2 widget service: a tap on a location's ongoing or severe notification opens the gen-2
 * main screen (WeatherController) on that place; the text ids of the severe alerts already notified
 * (AlertsLinkedHashSet, the service's DisplayedAlertsData.ser) come back from the file in order,
 * the oldest dropped past 100.
 */
@RunWith(RobolectricTestRunner::class)
class WeatherWidgetServiceTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun notificationTapOpensTheMainScreenOnThePlace() {
        val location = TwcLocation(SavedLocation(placeId = "place-1", displayName = "Atlanta, GA"))

        val ongoing = shadowOf(WeatherWidgetService.getNotificationIntent(context, 101, location, true)).savedIntent
        assertEquals(WeatherController::class.java.name, ongoing.component?.className)
        assertEquals(WeatherWidgetService.OPEN_FROM_ONGOING_NOTIF, ongoing.action)
        assertEquals(location, ongoing.getSerializableExtra(WeatherWidgetService.LOCATION_EXTRA))

        val severe = shadowOf(WeatherWidgetService.getNotificationIntent(context, 140, location, false)).savedIntent
        assertEquals(WeatherWidgetService.OPEN_FROM_SEVERE_NOTIF, severe.action)
    }

    @Test
    fun shownAlertsSurviveTheFileAndTheOldestAreDropped() {
        val shown = AlertsLinkedHashSet()
        for (textId in 1..101) shown.add(textId)
        assertFalse(shown.add(101))

        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).use { out -> out.writeObject(shown) } }.toByteArray()
        val read = ObjectInputStream(ByteArrayInputStream(bytes)).use { it.readObject() } as AlertsLinkedHashSet

        assertEquals((2..101).toList(), read.toList())
        assertFalse(read.contains(1))
        assertTrue(read.contains(101))
    }
}
