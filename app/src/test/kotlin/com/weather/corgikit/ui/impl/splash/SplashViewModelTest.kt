package com.weather.corgikit.ui.impl.splash

import com.weather.corgikit.context.TestAppStateRepository
import com.weather.corgikit.model.AppStartup
import com.weather.corgikit.staticassets.SplashScreenConfig
import com.weather.corgikit.staticassets.SplashScreenRepository
import com.weather.util.coroutines.MainAppDispatchers
import com.weather.performance.utils.Monitor
import com.weather.util.logging.Logger
import com.weather.util.logging.NonFatalLogger
import com.weather.util.net.NetworkStateReader
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J02 splash: the stored animation shows only when it parses; otherwise the logo; the start-up error screen tells offline from a failed load, restarts the app once back online and paces manual refreshes. */
@RunWith(RobolectricTestRunner::class)
class SplashViewModelTest {

    private class StoredSplash(json: String?) : SplashScreenRepository {
        override val splashScreenAnimation = MutableSharedFlow<String?>(replay = 1).apply { tryEmit(json) }
        override val splashScreenConfigAnimation = MutableSharedFlow<SplashScreenConfig.Animation?>(replay = 1)
            .apply { tryEmit(SplashScreenConfig.Animation(resourceName = "splash", loops = true)) }
        var refreshed = false
        override fun refresh() { refreshed = true }
    }

    private fun shown(json: String?, parses: Boolean): SplashUiState = runBlocking {
        val repository = StoredSplash(json)
        val viewModel = SplashViewModel(repository, MainAppDispatchers(), Logger()) { parses }
        viewModel.state.first { !it.isLoading }.also { assertEquals(true, repository.refreshed) }
    }

    @Test
    fun storedAnimationShowsWhenItParsesElseTheLogo() {
        assertEquals("{\"v\":1}", shown("{\"v\":1}", parses = true).animation)
        assertNull(shown("{\"v\":1}", parses = false).animation)
        assertNull(shown(" ", parses = true).animation)
    }

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun errorScreenTellsOfflineFromFailedLoadAndRetriesOnceOnline() = runTest {
        Dispatchers.setMain(UnconfinedTestDispatcher(testScheduler))
        val events = mutableListOf<String>()
        val network = MutableStateFlow<NetworkStateReader.State>(NetworkStateReader.State.Unknown)
        val reader = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(NetworkStateReader::class.java)) { _, m, _ ->
            check(m.name == "getState") { m.name }; network
        } as NetworkStateReader
        val monitor = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Monitor::class.java)) { _, m, _ ->
            events += "monitor.${m.name}"; Unit
        } as Monitor
        val startup = object : AppStartup {
            override suspend fun reactivate(): Job { events += "reactivate"; return Job() }
            override fun background() = Unit
            override suspend fun joinUntilAppInitComplete() = Unit
        }
        val appState = TestAppStateRepository { events += "refreshUI" }
        val nonFatals = object : NonFatalLogger {
            override fun addCustomKey(key: NonFatalLogger.CustomKey, value: String) = Unit
            override fun logNonFatal(throwable: Throwable, message: String) { events += "nonFatal" }
        }
        val viewModel = SplashErrorViewModel(startup, appState, reader, nonFatals, monitor, Logger())
        val online = NetworkStateReader.State.OnLine(NetworkStateReader.NetworkInfo.Unavailable)

        viewModel.start()
        network.value = NetworkStateReader.State.OffLine
        assertEquals(SplashErrorUiState("Common:youAreNotConnectedToInternetError"), viewModel.state.value)
        network.value = online
        assertEquals(SplashErrorUiState("Common:networkFailTryAgain", isRefreshEnabled = false), viewModel.state.value)
        viewModel.refresh()
        network.value = online.copy(networkInfo = online.networkInfo.copy(isWifi = "true"))
        advanceTimeBy(1_001); runCurrent()
        assertEquals(true, viewModel.state.value.isRefreshEnabled)
        assertEquals(listOf("monitor.reset", "monitor.reset", "monitor.reset", "nonFatal", "reactivate", "refreshUI"), events)

        viewModel.stop()
        network.value = NetworkStateReader.State.OffLine
        viewModel.refresh()
        assertEquals(SplashErrorUiState("Common:networkFailTryAgain", isRefreshEnabled = true), viewModel.state.value)
        assertEquals(6, events.size)
    }
}
