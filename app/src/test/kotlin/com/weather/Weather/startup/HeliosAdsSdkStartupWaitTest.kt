package com.weather.Weather.startup

import com.weather.corgikit.context.AppInfo
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.helios.HeliosConfigUpdaterProvider
import com.weather.corgikit.services.Host
import com.weather.util.logging.Logger
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

/**
 * J31 the ad system's start: the start-up run waits for onboarding to complete before it builds the
 * ad configs provider (the first step that needs the mew host).
 */
class HeliosAdsSdkStartupWaitTest {

    private val state = MutableStateFlow(AppState())
    private var hostAsked = false
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined + CoroutineExceptionHandler { _, _ -> })

    @After fun tearDown() { scope.cancel(); stopKoin() }

    @Test
    fun runWaitsForOnboardingBeforeBuildingTheAdConfigsProvider() {
        val appState = object : AppStateRepository {
            override suspend fun initialize(appInfo: AppInfo) {}
            override suspend fun awaitActivation(): AppState = state.value
            override fun snapshot(): AppState = state.value
            override fun <T> flow(mapper: AppState.(AppState) -> T): Flow<T> = state.map { it.mapper(it) }.distinctUntilChanged()
            override suspend fun update(info: AppStateRepository.Info, mapper: AppState.(AppState) -> AppState) {}
        }
        startKoin {
            modules(module {
                single<AppStateRepository> { appState }
                single<Host> { hostAsked = true; error("the mew host is where this test stops") }
            })
        }
        // The config build runs beside the waits and is not what this test follows; the class is final.
        val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe
        val provider = unsafe.allocateInstance(HeliosConfigUpdaterProvider::class.java) as HeliosConfigUpdaterProvider

        val run = scope.launch { HeliosAdsSdkStartupRun(HeliosAdsSdkStartupJob(Logger()), provider).run(scope) }
        state.value = AppState(activityCreated = true)
        assertTrue(run.isActive)
        assertFalse(hostAsked)

        state.value = AppState(activityCreated = true, isOnboardingCompleted = true)
        assertTrue(hostAsked)
    }
}
