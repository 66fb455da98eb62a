package com.weather.Weather.app

import android.os.Looper
import com.weather.corgikit.context.AppStateRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * J20 device location, from the app's start (FlagshipApplication under the stand-in): a fix the
 * host gives (the platform's location manager, Play services' fused client answering from it)
 * reaches the app's state as its current location through the app's own sensors and use cases.
 */
@RunWith(AppTestRunner::class)
@Config(application = StandInApplication::class, shadows = [PlayServicesLocation::class])
class DeviceLocationFromStartTest {

    companion object {
        /** Android's runtime gives every process a default uncaught-exception handler before the app starts. */
        @JvmStatic
        @BeforeClass
        fun installRuntimeDefaultHandler() = Thread.setDefaultUncaughtExceptionHandler { _, error -> error.printStackTrace() }
    }

    @After
    fun tearDown() {
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    @Test
    fun hostsFixBecomesTheCurrentLocation() {
        HostLocation.give(RuntimeEnvironment.getApplication(), 40.71, -74.01)
        StandInApp.start()

        val repository = GlobalContext.get().get<AppStateRepository>()
        val end = System.nanoTime() + Duration.ofSeconds(60).toNanos()
        while (repository.snapshot().currentLocation == null && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            Thread.sleep(50)
        }
        val current = repository.snapshot().currentLocation
        assertNotNull("no current location in the app state", current)
        assertEquals(40.71, current!!.lat, 0.01)
        assertEquals(-74.01, current.lng, 0.01)
    }
}
