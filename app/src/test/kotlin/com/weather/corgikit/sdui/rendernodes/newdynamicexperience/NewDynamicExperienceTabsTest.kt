package com.weather.corgikit.sdui.rendernodes.newdynamicexperience

import com.weather.corgikit.analytics.analytics.model.AnalyticEvent
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.model.InteractionEvent
import com.weather.corgikit.analytics.analytics.model.InteractionEvent.InteractionType
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppInfo
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.navigation.NavigationParameters
import com.weather.corgikit.popups.PopupCoordinator
import com.weather.corgikit.sdui.codegen.NodeInfo
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.viewdata.DynamicSubtabsInstanceData
import com.weather.corgikit.sdui.viewdata.DynamicSubtabsViewData
import com.weather.corgikit.sdui.viewdata.SubTab
import com.weather.corgikit.sdui.viewdata.ViewDataModel
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.viewmodel.ReopenResetPolicy
import com.weather.helios.core.HeliosCoreService
import com.weather.util.coroutines.AppDispatchers
import com.weather.util.logging.LogAdapter
import com.weather.util.logging.Logger
import java.lang.reflect.Proxy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

/** J06 home page tabs: a tap or a swipe selects the tab, logs one click or swipe per new index, ignores an index out of range, and a tap stays through a rebuild of the tabs running at the time. */
class NewDynamicExperienceTabsTest {

    private val events = mutableListOf<InteractionType>()
    private val analytics = object : AnalyticsLogger {
        override fun setContextValue(key: String, value: Any?) {}
        override fun logEvent(event: AnalyticEvent) { if (event is InteractionEvent) events += event.interactionType }
        override fun registerWebView(webView: android.webkit.WebView, bridgeName: String?) {}
    }
    private val node = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SduiNodeDefinition::class.java)) { p, m, a ->
        when (m.name) { "equals" -> p === a?.get(0); "hashCode" -> System.identityHashCode(p); else -> null }
    } as SduiNodeDefinition
    private fun tab(id: String) = SubTab(id, content = node, title = id, pageKey = "page-$id", slotName = null, headerId = null,
        lotameSegmentId = null, adUnitOverride = null, subtitle = null)
    private val tabs = persistentListOf(tab("today"), tab("hourly"), tab("daily"))

    private fun viewModel(logger: Logger = Logger()): NewDynamicExperienceViewModel = runBlocking {
        val provider = ViewDataProvider(Logger())
        provider.onNewViewData(ViewDataModel(DynamicSubtabs = listOf(DynamicSubtabsViewData("k", DynamicSubtabsInstanceData(0, tabs)))))
        provider.onViewDataKeysForModule(NodeInfo(id = "de-1", _viewData = persistentMapOf("DynamicSubtabs" to persistentMapOf("r" to "k"))))
        val appState = object : AppStateRepository {
            override suspend fun initialize(appInfo: AppInfo) {}
            override suspend fun awaitActivation(): AppState = awaitCancellation()
            override fun snapshot(): AppState = error("not active")
            override fun <T> flow(mapper: AppState.(AppState) -> T): Flow<T> = emptyFlow()
            override suspend fun update(info: AppStateRepository.Info, mapper: AppState.(AppState) -> AppState) {}
        }
        val dispatchers = object : AppDispatchers {
            override val io = Dispatchers.Unconfined
            override val default = Dispatchers.Unconfined
            override val main = Dispatchers.Unconfined
            override val unconfined = Dispatchers.Unconfined
        }
        val popups = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PopupCoordinator::class.java)) { _, _, _ -> null } as PopupCoordinator
        // Never called on these paths; the class is final, so an uninitialised instance stands in.
        val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe
        val helios = unsafe.allocateInstance(HeliosCoreService::class.java) as HeliosCoreService
        NewDynamicExperienceViewModel(provider, appState, logger, NewDynamicExperienceViewModelData("de-1", null, emptyList()),
            analytics, helios, ReopenResetPolicy(Logger()), dispatchers, popups, flowOf(false))
            .also { made += it; it.onDataChanged(NewDynamicExperienceViewModelData("de-1", null, emptyList())) }
    }

    private val NewDynamicExperienceViewModel.success get() = uiState.value as UiState.Success

    private val made = mutableListOf<NewDynamicExperienceViewModel>()

    @Before fun setUp() { Dispatchers.setMain(UnconfinedTestDispatcher()); NavigationParameters.clear() }
    @After fun tearDown() { made.forEach { it.onCleanup() }; NavigationParameters.clear(); Dispatchers.resetMain() }

    @Test
    fun tapSelectsTabLogsOneClickPerNewIndexAndConsumesTheSubTabRequest() {
        val vm = viewModel()
        assertEquals(0, vm.success.selectedIndex)
        NavigationParameters.set(mapOf(LocalNavigationParam.SelectedSubTabId to "daily"))

        vm.onTabSelected("hourly", 1)
        vm.onTabSelected("hourly", 1)
        assertEquals(1, vm.success.selectedIndex)
        assertEquals("hourly", vm.success.selectedTabId)
        assertEquals("page-hourly", vm.success.subTab?.pageKey)
        assertEquals(listOf(InteractionType.Click), events)
        assertEquals("", NavigationParameters.routeNavigationParam()[LocalNavigationParam.SelectedSubTabId])

        vm.onTabSelected("x", 3)
        assertEquals(1, vm.success.selectedIndex)
        assertEquals(listOf(InteractionType.Click), events)
    }

    @Test
    fun swipeSelectsTabLogsSwipeAndLeavesTheSubTabRequest() {
        val vm = viewModel()
        NavigationParameters.set(mapOf(LocalNavigationParam.SelectedSubTabId to "daily"))

        vm.onPageChangedBySwipe("daily", 2)
        assertEquals("daily", NavigationParameters.routeNavigationParam()[LocalNavigationParam.SelectedSubTabId])
        vm.onTabSelected("daily", 2)
        assertEquals(2, vm.success.selectedIndex)
        assertEquals("page-daily", vm.success.subTab?.pageKey)
        assertEquals(listOf(InteractionType.Swipe), events)

        vm.onPageChangedBySwipe("x", -1)
        assertEquals(2, vm.success.selectedIndex)
    }

    @Test
    fun aTapWhileTheTabsAreRebuiltKeepsItsTab() {
        // The rebuild that a route parameter change starts (the landing page asks for "today") is
        // held after it has read the state, at its log line, while the user's tap lands.
        val logger = Logger()
        lateinit var vm: NewDynamicExperienceViewModel
        var tapped = false
        logger += object : LogAdapter {
            override val filter = object : LogAdapter.Filter {
                override fun e(tag: String, metaTags: Iterable<String>) = false
                override fun w(tag: String, metaTags: Iterable<String>) = false
                override fun i(tag: String, metaTags: Iterable<String>) = false
                override fun d(tag: String, metaTags: Iterable<String>) = true
                override fun v(tag: String, metaTags: Iterable<String>) = false
            }
            override fun e(tag: String, metaTags: Iterable<String>, t: Throwable?, message: String) {}
            override fun w(tag: String, metaTags: Iterable<String>, message: String) {}
            override fun i(tag: String, metaTags: Iterable<String>, message: String) {}
            override fun v(tag: String, metaTags: Iterable<String>, message: String) {}
            override fun d(tag: String, metaTags: Iterable<String>, message: String) {
                if (message.startsWith("Transforming headers") && NavigationParameters.routeNavigationParam()[LocalNavigationParam.SelectedSubTabId] == "today" && !tapped) {
                    tapped = true
                    vm.onTabSelected("daily", 2)
                }
            }
        }
        vm = viewModel(logger)
        NavigationParameters.set(mapOf(LocalNavigationParam.SelectedSubTabId to "today"))

        assertEquals(true, tapped)
        assertEquals(2, vm.success.selectedIndex)
        assertEquals("page-daily", vm.success.subTab?.pageKey)
    }
}
