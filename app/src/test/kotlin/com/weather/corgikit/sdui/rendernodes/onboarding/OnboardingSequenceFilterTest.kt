package com.weather.corgikit.sdui.rendernodes.onboarding

import com.squareup.moshi.Moshi
import com.weather.corgikit.context.AppInfo
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.di.KoinNamed
import com.weather.corgikit.di.getCorgiDiModule
import com.weather.corgikit.model.FakeAppStartup
import com.weather.corgikit.sdui.codegen.OnboardingSequencePageAdapter
import com.weather.corgikit.sdui.codegen.OnboardingV2ModuleAdapter
import com.weather.corgikit.sdui.composer.sdui.SduiPageDecoder
import com.weather.corgikit.sdui.rendernodes.onboarding.OnboardingStep.INTEREST_PERSONAL
import com.weather.corgikit.sdui.rendernodes.onboarding.OnboardingStep.LOCATION
import com.weather.corgikit.sdui.rendernodes.onboarding.OnboardingStep.NOTIFICATION
import com.weather.corgikit.sdui.rendernodes.onboarding.OnboardingStep.SIGNUP
import com.weather.location.model.Locale
import com.weather.pangea.network.createHttpClient
import com.weather.performance.utils.MainMonitor
import com.weather.permissions.PermissionLevel
import com.weather.permissions.PermissionLevelReader
import com.weather.util.datetime.TimeProvider
import com.weather.util.logging.Logger
import com.weather.util.profiling.Profiler
import java.lang.reflect.Proxy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

/**
 * J04 onboarding: only the unset steps are shown, in order; interests and sign-up only where a profile may exist.
 * The app's shared Moshi decodes the server's module sequence page and its onboarding v2 module into the adapters Render draws;
 * the location step takes the saved home and work places (never the device location) once any arrive, titles their rows with the places' names,
 * and offers each location type once.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingSequenceFilterTest {

    private val filter = OnboardingSequenceFilter()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun unsetStepsInOrderAndProfileStepsOnlyWithAProfile() {
        assertEquals(
            listOf(INTEREST_PERSONAL, LOCATION, NOTIFICATION, SIGNUP),
            filter.getOnboardingStepsToShow(true, false, false, false, false),
        )
        assertEquals(
            listOf(LOCATION, NOTIFICATION),
            filter.getOnboardingStepsToShow(false, false, false, false, false),
        )
        assertEquals(emptyList<OnboardingStep>(), filter.getOnboardingStepsToShow(true, true, true, true, true))
    }

    @Test
    fun sharedMoshiDecodesTheModuleSequenceAndOnboardingV2Module() {
        val moshi = koinApplication {
            modules(
                getCorgiDiModule(
                    "test", "defaultAnimation", Logger(), FakeAppStartup(0), Profiler.Default, MainMonitor(TimeProvider),
                    emptyList(), createHttpClient(OkHttpClient()),
                )
            )
        }.koin.get<Moshi>()
        val json = """{"ui": {"_type": "Page:Module Sequence", "_id": "seq",
            "headers": [{"headLine": "Welcome"}], "footers": [{"primaryActionButtonText": "Next"}],
            "modules": [{"_type": "Module:Onboarding V2", "_id": "v2", "welcomeTitle": "Hi",
                "registrationProposalCarousel": [{"image": "i", "title": "Radar", "description": "d"}]}]}}"""

        val page = moshi.adapter(SduiPageDecoder::class.java).fromJson(json)!!.ui as OnboardingSequencePageAdapter

        assertEquals("Welcome", page.headers.single().headLine)
        assertEquals("Next", page.footers.single().primaryActionButtonText)
        val v2 = page.modules.single() as OnboardingV2ModuleAdapter
        assertEquals("Hi", v2.welcomeTitle)
        assertEquals("Radar", v2.registrationProposalCarousel!!.single().title)
        assertNull(v2.welcomeSubtitle)
    }

    private fun place(id: String, tag: String, isCurrent: Boolean = false) = AppState.Location(
        isCurrent = isCurrent, placeId = id, locId = null, address = null, city = null, lat = 0.0, lng = 0.0,
        latLng = "0,0", adminDistrict = null, country = null, displayName = null, creationTime = 0, tags = listOf(tag),
    )

    @Test
    fun locationStepTakesSavedHomeAndWorkAndOffersEachTypeOnce() = runBlocking {
        val state = MutableStateFlow(AppState(savedLocations = persistentListOf(place("gps", "home", isCurrent = true))))
        val appState = object : AppStateRepository {
            override suspend fun initialize(appInfo: AppInfo) = Unit
            override suspend fun awaitActivation() = state.value
            override fun snapshot() = state.value
            override fun <T> flow(mapper: AppState.(AppState) -> T): Flow<T> = state.map { it.mapper(it) }.distinctUntilChanged()
            override suspend fun update(info: AppStateRepository.Info, mapper: AppState.(AppState) -> AppState) {
                state.value = state.value.mapper(state.value)
            }
        }
        val permission = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PermissionLevelReader::class.java)) { _, m, _ ->
            check(m.name == "getStream") { m.name }; MutableStateFlow<PermissionLevel>(PermissionLevel.Denied)
        } as PermissionLevelReader
        startKoin {
            modules(module {
                single<AppStateRepository> { appState }
                single(KoinNamed.PermissionLevelReader.location) { permission }
            })
        }
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        val delegate = OnboardingLocationsDelegate(scope) {}
        delay(200)
        // Only the device location is saved: nothing is chosen yet, and the step waits for the places.
        assertFalse(delegate.isAnyLocationChosen())

        // The home place is a postal place the location API gave without a postal code.
        val home = place("h", "home").copy(type = "postal", locale = Locale(null, "Atlanta", null, null))
        state.value = state.value.copy(savedLocations = persistentListOf(place("gps", "home", isCurrent = true), home, place("w", "work")))
        withTimeout(5_000) { while (state.value.onboardingLocationSelections.isEmpty()) delay(10) }

        assertEquals(mapOf("home" to "h", "work" to "w"), state.value.onboardingLocationSelections.mapValues { it.value.placeId })
        assertFalse(delegate.isSkipScreenButtonVisible)
        assertEquals("Atlanta", delegate.getLocationTitle("home", "Home"))

        val types = listOf("current", "home", "current", "other").map { OnboardingLocationsDataSource(it, "", it) }
        delegate.filterAvailableLocationTypes(types)
        assertEquals(listOf("current", "home", "other"), delegate.availableLocationTypes.map { it.preferenceLocationTag })
        scope.cancel()
    }
}
