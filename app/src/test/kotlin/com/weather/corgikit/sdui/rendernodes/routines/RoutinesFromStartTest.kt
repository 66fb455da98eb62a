package com.weather.corgikit.sdui.rendernodes.routines

import com.weather.Weather.app.StandInApp
import com.weather.Weather.app.StandInApplication
import com.weather.corgikit.sdui.rendernodes.routines.data.Routine
import com.weather.corgikit.sdui.rendernodes.routines.data.RoutineLocationData
import com.weather.corgikit.sdui.rendernodes.routines.data.RoutineWeatherWindowData
import com.weather.corgikit.sdui.rendernodes.routines.data.RoutinesRepository
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.Gender
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.junit.BeforeClass
import java.time.DayOfWeek

/**
 * J27 from the start: a signed-in user's routine (an activity at a time on given days, at a place)
 * is kept by the account service through the app's routines repository, listed, and gone once
 * deleted.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RoutinesFromStartTest {

    companion object {
        /** As the start host: the process has a default uncaught-exception handler, as Android's runtime gives. */
        @JvmStatic
        @BeforeClass
        fun installRuntimeDefaultHandler() {
            Thread.setDefaultUncaughtExceptionHandler { _, error -> error.printStackTrace() }
        }
    }

    @Test
    fun aRoutineIsListedAndDeleted() {
        StandInApp.start()
        // The app's calls finish on its main thread too: it is idled while they run elsewhere.
        val result = CoroutineScope(Dispatchers.IO).async { check() }
        while (!result.isCompleted) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        runBlocking { result.await() }
    }

    private suspend fun check() {
        val koin = GlobalContext.get()
        koin.get<UpsxLib>().registerNewUser("runner@example.com", "Secret-123", "Ana", Gender.PrefNotToSay, null).getOrThrow()
        val routines = koin.get<RoutinesRepository>()
        val now = System.currentTimeMillis()
        val saved = routines.saveRoutine(
            Routine(
                id = "", eventName = "Morning run", activity = RoutinesActivity("running", "Running"),
                location = RoutineLocationData(displayName = "Atlanta", latitude = 33.75, longitude = -84.39, ianaTimeZone = "America/New_York", countryCode = "US"),
                weatherWindow = RoutineWeatherWindowData(startDateMillis = now + 86_400_000L, startHour = 7, startMinute = 0, endHour = 8, endMinute = 0),
                repeatFrequency = RepeatFrequency.Weekly, repeatDaysOfWeek = setOf(DayOfWeek.MONDAY, DayOfWeek.THURSDAY),
                notificationTimings = emptySet(), selectedWeatherDataPointIds = emptySet(), createdAt = now, updatedAt = now, isActive = true,
            ),
        ).getOrThrow()
        routines.refreshFromService().getOrThrow()
        assertEquals("Morning run", routines.getAllActiveRoutines().getOrThrow().single { it.id == saved.id }.eventName)

        routines.deleteRoutine(saved.id).getOrThrow()
        routines.refreshFromService().getOrThrow()
        assertTrue(routines.getAllActiveRoutines().getOrThrow().none { it.id == saved.id })
    }
}
