package com.weather.Weather.app

import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import com.weather.corgikit.context.AppStateRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * J20 device location, from the app's start (FlagshipApplication under the stand-in): the device's
 * newest fix (the platform's location manager, Play services' fused client answering from it)
 * reaches the app's state as its current location through the app's own sensors and use cases.
 */
@RunWith(AppTestRunner::class)
@Config(application = StandInApplication::class, shadows = [PlayServicesLocation::class])
class DeviceLocationFromStartTest {
    @Test
    fun hostsFixBecomesTheCurrentLocation() {
        // The device moved from the host's place to Paris before the app comes to the foreground.
        val locations = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)!!
        shadowOf(locations).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 48.86; longitude = 2.35; accuracy = 5f; time = System.currentTimeMillis() + 1000
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        StandInApp.start()

        val repository = GlobalContext.get().get<AppStateRepository>()
        val end = System.nanoTime() + Duration.ofSeconds(60).toNanos()
        while (repository.snapshot().currentLocation == null && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            Thread.sleep(50)
        }
        val current = repository.snapshot().currentLocation
        assertNotNull("no current location in the app state", current)
        assertEquals(48.86, current!!.lat, 0.01)
        assertEquals(2.35, current.lng, 0.01)
    }
}
