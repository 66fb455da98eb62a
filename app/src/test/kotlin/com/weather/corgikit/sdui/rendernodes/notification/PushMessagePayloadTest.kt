package com.weather.corgikit.sdui.rendernodes.notification

import android.os.Bundle
import com.squareup.moshi.Moshi
import com.weather.corgikit.navigation.MainDeepLinkConverter.DeeplinkParams
import com.weather.corgikit.sdui.rendernodes.notification.database.AlertType
import com.weather.corgikit.staticassets.features.NotificationDefinition
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J16 push: a push's extras become the payload the service shows and stores: an alert push needs its type, expiry, subscription, title and body ("aps" first), keeps its lat-lon unless news or a bad flight-reminder one, and takes its page and modal action from the notification definition; a MoEngage push gets the shared subscription and its own title fields; a broken push is an error payload. */
@RunWith(RobolectricTestRunner::class)
class PushMessagePayloadTest {

    private val adapter = AlertAppsPayloadJsonAdapter(Moshi.Builder().build())

    private fun extras(vararg pairs: Pair<String, String>) = Bundle().apply { pairs.forEach { (k, v) -> putString(k, v) } }

    private fun alert(type: AlertType, latLon: String, vararg more: Pair<String, String>) = extras(
        "alert-type" to type.key, "expires-utc" to "2026-12-18T00:00Z", "subscription-id" to "sub-1",
        "title" to "Freeze", "body" to "Cold tonight", "lat-lon" to latLon, *more,
    )

    @Test
    fun alertPushKeepsItsFieldsAndLatLon() {
        val bundle = alert(AlertType.TEMPERATURE, "33.7,-84.4")
        val definition = NotificationDefinition(emptyList(), null, requiresGps = false, availableForSavedLocation = true, pageKey = "Alerts Details Page", modal = true)
        val payload = bundle.bundleToPushMessagePayload(adapter, mapOf(AlertType.TEMPERATURE.key to definition)) as GenericPushMessagePayload

        assertEquals(listOf("Freeze", "Cold tonight", "sub-1", "2026-12-18T00:00Z"), listOf(payload.title, payload.body, payload.subscriptionId, payload.expires))
        assertEquals(AlertType.TEMPERATURE, payload.alertType)
        assertEquals("33.7,-84.4", payload.latLng)
        assertEquals("Alerts Details Page", payload.notificationNavigationPageKey)
        assertEquals(DeeplinkParams.ActionType.Modal.key, bundle.getString(DeeplinkParams.Action.key))

        val aps = alert(AlertType.TEMPERATURE, "33.7,-84.4", "aps" to """{"alert":{"title":"Frost","body":"Cover plants"}}""")
        val fromAps = aps.bundleToPushMessagePayload(adapter, emptyMap()) as GenericPushMessagePayload
        assertEquals("Frost" to "Cover plants", fromAps.title to fromAps.body)
    }

    @Test
    fun newsAndBadFlightReminderLatLonAreDropped() {
        val news = alert(AlertType.NEWS, "33.7,-84.4").bundleToPushMessagePayload(adapter, emptyMap()) as GenericPushMessagePayload
        val flight = alert(AlertType.FLIGHTREMINDER, "33.7").bundleToPushMessagePayload(adapter, emptyMap()) as GenericPushMessagePayload

        assertEquals(null, news.latLng)
        assertEquals(null, flight.latLng)
    }

    @Test
    fun moEngagePushesGetTheirOwnFieldsAndBrokenPushesAnError() {
        val moEngage = extras("push_from" to "moengage", "gcm_title" to "Hello", "gcm_campaign_id" to "c-9")
            .bundleToPushMessagePayload(adapter, emptyMap()) as GenericPushMessagePayload

        assertEquals(listOf("Hello", "", "moengage", "c-9"), listOf(moEngage.title, moEngage.body, moEngage.subscriptionId, moEngage.alertId))
        assertEquals(AlertType.MOENGAGE, moEngage.alertType)
        assertTrue(extras("alert-type" to AlertType.TEMPERATURE.key, "expires-utc" to "2026-12-18T00:00Z").bundleToPushMessagePayload(adapter, emptyMap()) is ErrorPayload)
    }
}
