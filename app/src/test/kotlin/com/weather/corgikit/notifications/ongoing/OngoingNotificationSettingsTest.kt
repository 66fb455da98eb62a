package com.weather.corgikit.notifications.ongoing

import android.Manifest
import android.app.NotificationManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import com.weather.Weather.app.AppTestRunner
import com.weather.Weather.app.StandInApp
import com.weather.Weather.app.StandInApplication
import com.weather.corgikit.R
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.notifications.ChannelInfo
import com.weather.corgikit.sdui.designlib.notifications.modules.OngoingNotificationLocation
import com.weather.corgikit.sdui.designlib.places.OnGoingNotificationToggleState
import com.weather.corgikit.sdui.rendernodes.notification.ongoing.OngoingNotificationSettingsItemViewModel
import java.time.Duration
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J18 ongoing temperature notification: with the app started against the stand-in of its servers
 * and two saved places, the notification settings item (its view model, as the item's toggle and
 * location picker call it) turned on and given a place posts the ongoing notification with that
 * place's temperature and condition; choosing the other place shows its own values.
 */
@RunWith(AppTestRunner::class)
@Config(application = StandInApplication::class)
class OngoingNotificationSettingsTest {

    private fun place(name: String, lat: Double, lng: Double) = AppState.Location(
        placeId = name.lowercase(), locId = null, address = null, city = name, lat = lat, lng = lng,
        latLng = "$lat,$lng", adminDistrict = null, country = null, displayName = name, creationTime = 1L,
    )

    private fun idleUntil(done: () -> Boolean) {
        val end = System.nanoTime() + Duration.ofSeconds(60).toNanos()
        while (!done() && System.nanoTime() < end) {
            StandInApp.idle(Duration.ofMillis(200))
            Thread.sleep(100)
        }
    }

    /** The posted ongoing notification's lines: place, "temperature condition", cloud phrase. */
    private fun shownLines(): List<String> {
        val app = RuntimeEnvironment.getApplication()
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .firstOrNull { it.channelId == ChannelInfo.ONGOING_TEMP.channelId } ?: return emptyList()
        val shown = posted.contentView.apply(app, FrameLayout(app))
        return listOf(R.id.custom_notification_location, R.id.custom_notification_location_plus_weather, R.id.custom_notification_forecast_details)
            .map { shown.findViewById<TextView>(it).text.toString() }
    }

    @Test
    fun turningItOnPostsThePlacesTemperature() {
        val shown = StandInApp.start()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val koin = GlobalContext.get()
        runBlocking {
            koin.get<AppStateRepository>().update(inspectInfo()) {
                it.copy(savedLocations = persistentListOf(place("Atlanta", 33.75, -84.39), place("Anchorage", 61.22, -149.9)))
            }
        }
        val item = koin.get<OngoingNotificationSettingsItemViewModel>()
        item.start()
        idleUntil { item.state.value.locations.size >= 3 }

        var toggled: OngoingNotificationSettingsItemViewModel.State? = null
        item.onToggle { toggled = it }
        idleUntil { toggled != null }
        assertEquals(OnGoingNotificationToggleState.EnabledNoLocation, toggled?.onGoingToggleState)

        fun choose(city: String): List<String> {
            val location = item.state.value.locations.filterIsInstance<OngoingNotificationLocation.SavedLocation>().first { it.placeId == city.lowercase() }
            var created = false
            item.onLocationSelected(shown.activity as ComponentActivity, location) { created = true }
            idleUntil { created && shownLines().firstOrNull()?.trim() == city }
            return shownLines().also { println("ongoing notification: ${it.joinToString(" | ")}") }
        }
        val atlanta = choose("Atlanta")
        assertTrue(atlanta[1], atlanta[1].matches(Regex("-?\\d+° .+")))
        val anchorage = choose("Anchorage")
        assertTrue(anchorage[1], anchorage[1].matches(Regex("-?\\d+° .+")))
        assertNotEquals(atlanta[1], anchorage[1])
        item.stop()
    }
}
