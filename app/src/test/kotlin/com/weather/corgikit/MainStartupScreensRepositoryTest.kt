package com.weather.corgikit

import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.model.GenericScreen
import com.weather.corgikit.sdui.composer.sdui.SduiRepository
import com.weather.util.coroutines.MainAppDispatchers
import com.weather.util.logging.Logger
import com.weather.util.net.NetworkStateReader
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J02 start-up screens: before onboarding is completed the native onboarding list (welcome page, then landing) goes out without touching the page server, and the consent pages are stored. */
@RunWith(RobolectricTestRunner::class)
class MainStartupScreensRepositoryTest {

    @Test
    fun notOnboardedGivesTheNativeOnboardingList() = runBlocking {
        val state = MutableStateFlow(AppState())
        // The app state repository as the screens need it: its flow and its update, over one state.
        @Suppress("UNCHECKED_CAST")
        val appState = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppStateRepository::class.java)) { _, method, args ->
            when (method.name) {
                "flow" -> (args[0] as (AppState, AppState) -> Any?).let { mapper -> state.map { mapper(it, it) } }
                "update" -> (args[1] as (AppState, AppState) -> AppState).let { mapper -> state.value = mapper(state.value, state.value); Unit }
                else -> error(method.name)
            }
        } as AppStateRepository
        fun <T> unused(type: Class<T>): T = type.cast(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, m, _ -> error(m.name) })
        val repository = MainStartupScreensRepository(
            appState, Logger(), unused(SduiRepository::class.java), unused(NetworkStateReader::class.java), MainAppDispatchers(),
        )

        val screens = withTimeout(5_000) { repository.screens.first() }

        assertEquals(listOf("Onboarding Welcome Page", "Landing Page | V3"), screens.map { it.pageKey })
        assertEquals(listOf(false, true), screens.map { (it as GenericScreen).updateOnConsent })
        assertTrue(repository.hasEmittedFirstScreen.first())
        val consent = withTimeout(5_000) { state.first { it.consentPages.isNotEmpty() }.consentPages }
        assertEquals("Location Consent Screen", consent[AppState.ConsentPage.Location])
        assertEquals(3, consent.size)
    }
}
