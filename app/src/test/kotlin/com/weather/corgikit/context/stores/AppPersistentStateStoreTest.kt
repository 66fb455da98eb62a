package com.weather.corgikit.context.stores

import com.squareup.moshi.Moshi
import com.weather.corgikit.context.AppInfo
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.serialization.HashSetMoshiAdapterFactory
import com.weather.corgikit.serialization.ImmutableListMoshiAdapterFactory
import com.weather.corgikit.serialization.ImmutableMapMoshiAdapterFactory
import com.weather.corgikit.serialization.SingleOrListAdapterFactory
import com.weather.util.datetime.DateISO8601
import com.weather.corgikit.DateISO8601Adapter
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J01 app start: the persisted launch state counts launches (FTL first, then Cold) and restarts the per-version count on a major-minor upgrade. */
@RunWith(RobolectricTestRunner::class)
class AppPersistentStateStoreTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun launchesAreCountedAndTypedAcrossRestarts() = runBlocking {
        // Moshi as the app's Koin module provides it (CorgiDiModule's shared Moshi, with the
        // DateISO8601 adapter that the persisted launch dates need; that module is not built yet).
        startKoin {
            modules(module {
                single<Moshi> {
                    Moshi.Builder()
                        .add(ImmutableListMoshiAdapterFactory)
                        .add(ImmutableMapMoshiAdapterFactory)
                        .add(HashSetMoshiAdapterFactory)
                        .add(SingleOrListAdapterFactory)
                        .add(DateISO8601Adapter())
                        .build()
                }
            })
        }
        val noLegacy = object : AppPersistentStateStore.MigrationTwcPrefsProvider {
            override suspend fun getInitialInstallDate(): DateISO8601? = null
            override suspend fun getVersion(): Int? = null
        }
        // initialize takes the repository but this job never calls it.
        val repository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppStateRepository::class.java)) { _, m, _ ->
            error(m.name)
        } as AppStateRepository
        val store = AppPersistentStateStore(RuntimeEnvironment.getApplication(), noLegacy)
        val app = AppInfo(buildNumber = 1205, deviceLanguage = "en-US")

        val first = store.initialize(app, repository)
        assertEquals(AppState.LaunchType.FTL, first.launchType)
        assertEquals(1, first.launchCountAllTime)
        assertEquals(AppState.UnitSystem.Imperial.key, first.upsxUnitsPreference)

        val second = store.initialize(app.copy(buildNumber = 1299), repository)
        assertEquals(AppState.LaunchType.Cold, second.launchType)
        assertEquals(listOf(2, 2), listOf(second.launchCountAllTime, second.launchCountForVersion))
        assertEquals(1205, second.lastBuildNumber)
        assertEquals(first.dateFirstLaunched!!.toEpochMilliseconds(), second.dateFirstLaunched!!.toEpochMilliseconds())

        val upgraded = store.initialize(app.copy(buildNumber = 1300), repository)
        assertEquals(AppState.LaunchType.Upgrade, upgraded.launchType)
        assertEquals(listOf(3, 1), listOf(upgraded.launchCountAllTime, upgraded.launchCountForVersion))
        assertFalse(upgraded.isLegacyAppUpgrade)
        assertEquals(upgraded, store.flow().first())
    }
}
