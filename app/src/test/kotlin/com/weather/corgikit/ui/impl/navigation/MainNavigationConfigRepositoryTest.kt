package com.weather.corgikit.ui.impl.navigation

import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.profile.ProfileRulesRepository
import com.weather.corgikit.sdui.composer.sdui.RemoteUIConfigs
import com.weather.corgikit.ui.impl.landing.LandingTabId
import com.weather.util.coroutines.MainAppDispatchers
import com.weather.util.logging.Logger
import java.lang.reflect.Proxy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J05 landing shell: the tab bar is the catalogue narrowed to the device, locale and subscription, before the page config answers. */
@RunWith(RobolectricTestRunner::class)
class MainNavigationConfigRepositoryTest {

    @Test
    fun tabsFollowLocaleDeviceAndSubscription() = runBlocking {
        val state = MutableStateFlow(AppState(deviceLocale = "de_DE", deviceLanguage = "de-DE", deviceClass = AppState.DeviceClass.Phone, screenWidth = 400))
        @Suppress("UNCHECKED_CAST")
        val appState = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppStateRepository::class.java)) { _, method, args ->
            if (method.name != "flow") error(method.name)
            (args[0] as (AppState, AppState) -> Any?).let { mapper -> state.map { mapper(it, it) } }
        } as AppStateRepository
        val profileRules = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ProfileRulesRepository::class.java)) { _, method, _ ->
            if (method.name == "isRegistrationSupported" || method.name == "getIsRegistrationSupported") MutableSharedFlow<Boolean>() else error(method.name)
        } as ProfileRulesRepository
        // The page config never answers: the catalogue's own tabs go out.
        val remoteUIConfigs = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RemoteUIConfigs::class.java)) { _, method, _ ->
            if (method.name == "config") emptyFlow<Any>() else error(method.name)
        } as RemoteUIConfigs
        val tabs = MainNavigationConfigRepository(appState, profileRules, remoteUIConfigs, MainAppDispatchers(), Logger()).tabs()

        val phone = withTimeout(5_000) { tabs.first() }.tabs
        assertEquals(listOf(LandingTabId.Home, LandingTabId.Video, LandingTabId.You, LandingTabId.Radar, LandingTabId.Subscriptions), phone.map { it.id })
        assertEquals("pill2", phone[1].requestContexts["videoListId"])
        assertEquals("InterestCategories:forecasts", phone[0].titleKey)

        state.value = AppState(
            deviceLocale = "fr_FR", deviceLanguage = "fr-FR", deviceClass = AppState.DeviceClass.Tablet, screenWidth = 800,
            premiumSubscriptions = persistentListOf("premium"),
        )
        val tablet = withTimeout(5_000) { tabs.first { it.tabs.size < 5 } }.tabs
        assertEquals(listOf(LandingTabId.Home, LandingTabId.You), tablet.map { it.id })
    }
}
