package com.weather.sensorkit.location.background

import androidx.work.Data
import com.weather.Weather.startup.BackgroundLocationCommitter
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.TestAppStateRepository
import com.weather.corgikit.features.config.BackgroundLocationUpdatesConfig
import com.weather.location.model.Location
import com.weather.location.repository.LocationRepository
import com.weather.location.service.LocationService
import com.weather.util.logging.Logger
import com.weather.util.net.NetworkStateReader
import java.io.IOException
import java.lang.reflect.Proxy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.weather.sensorkit.location.LocationEvent
import com.weather.util.UtilKit
import com.weather.sensorkit.location.background.BackgroundLocationWorker.Companion.shouldRetry
import com.weather.sensorkit.location.background.BackgroundLocationWorker.FailedReason
import com.weather.sensorkit.location.background.BackgroundLocationWorker.Outcome
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J20 device location: the background worker fails without permission and retries an unhandled fix at most twice; a new background fix becomes the current place in app state, a known one is skipped and a failed lookup asks for a retry. */
@RunWith(RobolectricTestRunner::class)
class BackgroundLocationWorkerTest {

    private class RecordingWorker(params: WorkerParameters) :
        BackgroundLocationWorker(RuntimeEnvironment.getApplication(), params) {
        val failures = mutableListOf<FailedReason>()
        override suspend fun onSuccess(location: LocationEvent) = Outcome.Handled
        override suspend fun onFailed(reason: FailedReason) { failures += reason }
    }

    @Test
    fun withoutBackgroundPermissionFailsAndRetriesAreBounded() = runBlocking {
        UtilKit.init(RuntimeEnvironment.getApplication())
        val executor = Executors.newSingleThreadExecutor()
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, executor,
            Dispatchers.Default, WorkManagerTaskExecutor(executor), object : WorkerFactory() { override fun createWorker(c: android.content.Context, n: String, p: WorkerParameters) = null },
            { _, _, _ -> error("no progress") }, { _, _, _ -> error("no foreground") },
        )
        val worker = RecordingWorker(params)

        assertEquals(ListenableWorker.Result.failure(), worker.doWork())
        assertEquals(listOf(FailedReason.NotEnoughPermissions), worker.failures)

        assertEquals(listOf(true, true, false), (0..2).map { shouldRetry(Outcome.Retry, it) })
        assertEquals(false, shouldRetry(Outcome.Handled, 0))
    }

    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ -> error(m.name) } as T

    private fun place(id: String, lat: Double, lng: Double, current: Boolean, nickname: String? = null) = AppState.Location(
        isCurrent = current, nickname = nickname, placeId = id, locId = null, address = null, city = id, lat = lat, lng = lng,
        latLng = "$lat,$lng", adminDistrict = null, country = null, displayName = id, creationTime = 1L,
    )

    @Test
    fun backgroundFixBecomesTheCurrentPlace() = runBlocking {
        val home = place("home", 33.749, -84.388, current = true, nickname = "Home")
        val beach = place("beach", 30.3, -81.4, current = false)
        val state = MutableStateFlow(AppState(currentLocation = home, viewedLocation = home, savedLocations = persistentListOf(home, beach)))
        val appState = TestAppStateRepository(state)
        val lookups = mutableListOf<Pair<Double, Double>>()
        var offline = false
        val service = object : LocationService by unused<LocationService>() {
            override suspend fun getLocation(latitude: Double, longitude: Double, types: String?): Location {
                lookups += latitude to longitude
                if (offline) throw IOException("offline")
                return Location(placeId = "decatur", city = "Decatur", lat = latitude, lng = longitude, displayName = "Decatur", creationTime = 1L)
            }
        }
        val online = object : NetworkStateReader by unused<NetworkStateReader>() { override suspend fun awaitOnlineState() = Unit }
        fun committer(config: BackgroundLocationUpdatesConfig?) =
            BackgroundLocationCommitter({ config }, appState, LocationRepository(service, Logger()), online, Logger())
        fun fix(lat: Double, lng: Double) = LocationEvent(lat, lng, 5f, 300.0, 0f, 0f, 3f, 1_000L)

        assertEquals(Outcome.Handled, committer(null).commit(fix(33.77, -84.29)))
        assertEquals(Outcome.Handled, committer(BackgroundLocationUpdatesConfig()).commit(fix(33.7491, -84.3879)))
        assertEquals(emptyList<Pair<Double, Double>>(), lookups)

        assertEquals(Outcome.Handled, committer(BackgroundLocationUpdatesConfig()).commit(fix(33.7748, -84.2963)))
        val now = state.value
        assertEquals(listOf("decatur", "beach"), now.savedLocations.map { it.placeId })
        assertEquals(listOf("decatur", "decatur"), listOf(now.currentLocation?.placeId, now.viewedLocation?.placeId))
        assertEquals(listOf(true, "Home"), listOf(now.currentLocation?.isCurrent, now.currentLocation?.nickname))
        assertEquals(listOf(33.775 to -84.296), lookups)

        offline = true
        assertEquals(Outcome.Retry, committer(BackgroundLocationUpdatesConfig()).commit(fix(34.0, -84.0)))
        assertEquals(now, state.value)
    }
}
