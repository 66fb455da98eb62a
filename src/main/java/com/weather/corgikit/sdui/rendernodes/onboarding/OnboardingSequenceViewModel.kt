/*
 * Drives a paged onboarding flow in which headers, SDUI modules and footers are parallel lists
 * that share one page index. filterVisibleModules first drops the last register module in both
 * experiment variants, then keeps only the steps the onboarding filter allows and publishes them
 * in uiState. After that, it re-filters on every app state emission. next and back move the page
 * index. Past the last page, next opens the advertising consent page or completes onboarding.
 * Screens register per-id button callbacks, and submit and skip run them to decide whether to
 * advance.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.analytics.analytics.model.wrappers.OnboardingScreen
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.experiments.MainFeatures
import com.weather.corgikit.navigation.MainNavigation
import com.weather.corgikit.navigation.PageKey
import com.weather.corgikit.privacy.PrivacyScreenRepository
import com.weather.corgikit.privacy.Purpose
import com.weather.corgikit.sdui.codegen.OnboardingLocationsListAdapter
import com.weather.corgikit.sdui.codegen.OnboardingNotificationModuleAdapter
import com.weather.corgikit.sdui.codegen.OnboardingRegisterAdapter
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.composer.sdui.ContextDataRepository
import com.weather.corgikit.sdui.composer.sdui.SduiRepository
import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.repository.FeatureFlagsRepository
import com.weather.experiments.Experiments
import com.weather.experiments.NoExperimentData
import kotlinx.coroutines.flow.first
import com.weather.util.coroutines.cancelingJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class OnboardingSequenceViewModel(
    private val navigation: MainNavigation,
    private val repository: FeatureFlagsRepository,
    private val appStateRepository: AppStateRepository,
    private val privacyScreenRepository: PrivacyScreenRepository,
    private val featuresRepository: FeaturesRepository,
    private val sduiRepository: SduiRepository,
    private val contextDataRepository: ContextDataRepository,
    private val completeOnboardingUseCase: CompleteOnboardingUseCase,
    private val experiments: Experiments,
) : ViewModel() {

    /**
     * Current page position, kept as its own state so isSecondaryButtonVisible can observe it;
     * every change is copied into uiState.currentIndex.
     */
    private val index: MutableIntState = mutableIntStateOf(0)

    val uiState: MutableState<UiState> = mutableStateOf(UiState())

    /**
     * A snapshot map, so Compose reads of a button's enabled flag recompose when setOnClickPrimary
     * writes it; the two callback maps below are plain maps and are not observed.
     */
    val primaryButtonEnabledMap: SnapshotStateMap<String, Boolean> =
        mutableStateMapOf()

    private val onClickPrimaryButtonMap: MutableMap<String, () -> Boolean> = mutableMapOf()
    private val onClickSecondaryButtonMap: MutableMap<String, () -> Boolean> = mutableMapOf()

    /**
     * The delegate gets next() as its callback, so the locations screen can advance the sequence
     * on its own.
     */
    val locationsDelegate = OnboardingLocationsDelegate(
        coroutineScope = viewModelScope
    ) { next() }

    private var appStateJob: Job by cancelingJob()

    init {
        // Only the first config emission is read; copy keeps whatever fields internalFilter may
        // already have set.
        viewModelScope.launch {
            uiState.value = uiState.value.copy(
                isSocialLoginEnabled = repository.config.first().isGoogleSocialLoginEnabled
            )
        }
    }

    /**
     * Keeps a module when its _name contains any step key from the filter, adding the header and
     * footer at the same index, so headers and footers must be at least as long as modules.
     */
    private fun internalFilter(
        headers: List<Header>,
        modules: List<SduiNodeDefinition>,
        footers: List<Footer>,
        appState: AppState,
    ) {
        val filteredModules = mutableListOf<SduiNodeDefinition>()
        val filteredFooters = mutableListOf<Footer>()
        val filteredHeaders = mutableListOf<Header>()
        val onboardingFilter = OnboardingSequenceFilter()
        val responseContextParams = contextDataRepository.contextParams.value
        // A missing context or missing value counts as false; otherwise the string is parsed with
        // toBoolean, which accepts "true" in any letter case.
        val deviceMayHaveProfile = responseContextParams?.deviceMayHaveProfile?.toBoolean() ?: false
        // Comparing with true treats a null registration flag as not logged in.
        val isAuthenticated = appState.upsxIsRegistered == true

        val stepsToShow = onboardingFilter.getOnboardingStepsToShow(
            deviceMayHaveProfile = deviceMayHaveProfile,
            isInterestsSet = false,
            isLoggedIn = isAuthenticated,
            isLocationsSet = false,
            isNotificationsSet = false
        ).map { it.key }

        // return@modulesIteration ends the work for this module only, so a module whose name
        // matches several steps is added once. For example, with step keys [location,
        // notifications], modules named [location, register, notifications] keep indices 0 and 2
        // with their headers and footers.
        modules.forEachIndexed modulesIteration@ { index, sduiNodeDefinition ->
            stepsToShow.forEach stepsToShowListIteration@ { step->
                if(sduiNodeDefinition._name.contains(step)) {
                    filteredHeaders.add(headers[index])
                    filteredModules.add(sduiNodeDefinition)
                    filteredFooters.add(footers[index])
                    return@modulesIteration
                }
            }
        }

        // The new state is published only if the current page still exists in the filtered list.
        // If filtering shrinks the list to the current index or below, the previous uiState stays
        // in place.
        if(filteredHeaders.size > index.intValue) {
            uiState.value =  UiState(
                headers = filteredHeaders,
                modules = filteredModules.toList(),
                footers = filteredFooters,
                pageCount = filteredModules.size,
                currentIndex = index.intValue,
                isSocialLoginEnabled = uiState.value.isSocialLoginEnabled
            )
        }
    }

    private fun updateState(
        headers: List<Header>,
        modules:  List<SduiNodeDefinition>,
        footers: List<Footer>,
        appStateRepository: AppStateRepository,
    ) {
        // Each emission re-runs internalFilter with the same already-trimmed lists, so login or
        // registration changes in app state can add or remove steps while the user is on a page.
        appStateJob = viewModelScope.launch {
            appStateRepository.flow { it }.collect { appState ->
                internalFilter(headers, modules, footers, appState)
            }
        }
    }

    fun back() {
        viewModelScope.launch {
            // On the first page, back leaves the onboarding page instead of moving the index.
            if (index.intValue != 0) {
                index.intValue = index.intValue - 1
                uiState.value = uiState.value.copy(currentIndex = index.intValue)
            } else {
                navigation.popPage()
            }
        }
    }

    suspend fun filterVisibleModules(headers: List<Header>, modules:  List<SduiNodeDefinition>, footers: List<Footer>): OnboardingSequenceViewModel{

        val appState = appStateRepository.snapshot()
        // index of the last register module, or -1 for the control group
        val variant = experiments.variantValue<NoExperimentData, Int>(MainFeatures.slimOnboardingPlusHardGate,
            onControl = { -1 },
            onVariant0 = { modules.indexOfLast { it is OnboardingRegisterAdapter } },
            onVariant1 = { modules.indexOfLast { it is OnboardingRegisterAdapter } }
        )
        // Each list loses the element at the same variant index, which keeps the three lists
        // aligned. For example, with modules [Locations, Register, Notifications] the variant
        // index is 1, and all three lists drop their second entry. In a variant with no register
        // module, indexOfLast gives -1 and nothing is removed.
        val headers = experiments.variantValue<NoExperimentData, List<Header>>(MainFeatures.slimOnboardingPlusHardGate, onControl = { headers },
            onVariant0 = {
                headers.toMutableList().apply {
                    if (variant >= 0) removeAt(variant)
                }
            },
            onVariant1 = {
                headers.toMutableList().apply {
                    if (variant >= 0) removeAt(variant)
                }
            })
        val modules =  experiments.variantValue<NoExperimentData, List<SduiNodeDefinition>>(MainFeatures.slimOnboardingPlusHardGate, onControl = { modules },
            onVariant0 = {
                modules.toMutableList().apply {
                    if (variant >= 0) removeAt(variant)
                }
            },
            onVariant1 = {
                modules.toMutableList().apply {
                    if (variant >= 0) removeAt(variant)
                }
            })
        val footers =  experiments.variantValue<NoExperimentData, List<Footer>>(MainFeatures.slimOnboardingPlusHardGate, onControl = { footers },
            onVariant0 = {
                footers.toMutableList().apply {
                    if (variant >= 0) removeAt(variant)
                }
            },
            onVariant1 = {
                footers.toMutableList().apply {
                    if (variant >= 0) removeAt(variant)
                }
            })

        // The state is filtered once synchronously from a snapshot before the app state collection
        // starts.
        internalFilter(headers, modules, footers, appState)

        updateState(headers, modules, footers, appStateRepository)
        // Returns the same instance so callers can chain on it.
        return this
    }

    /**
     * Null when the index is outside the module list or the module type has no analytics screen.
     */
    fun getCurrentScreenForAnalytics(): OnboardingScreen? =
        uiState.value
            .let { uiState -> uiState.modules.getOrNull(uiState.currentIndex) }
            ?.getScreenForAnalytics()

    fun getNextScreenForAnalytics(): OnboardingScreen? =
        uiState.value
            .let { uiState ->
                if (uiState.currentIndex == uiState.modules.lastIndex) null else uiState.modules.getOrNull(uiState.currentIndex + 1)
            }
            ?.getScreenForAnalytics()

    /**
     * Re-evaluated when uiState, index or the delegate's flag changes. The button is hidden only
     * on the page whose name equals the location key exactly, and only while the delegate reports
     * the skip button as hidden.
     */
    val isSecondaryButtonVisible: Boolean by derivedStateOf {
        uiState.value.modules[index.intValue]._name != OnboardingStep.LOCATION.key ||
            locationsDelegate.isSkipScreenButtonVisible
    }

    private fun SduiNodeDefinition.getScreenForAnalytics() =
        when (this) {
            is OnboardingLocationsListAdapter -> OnboardingScreen.Location
            is OnboardingNotificationModuleAdapter -> OnboardingScreen.Notifications
            is OnboardingRegisterAdapter -> OnboardingScreen.Signup
            else -> null
        }

    fun next() {
        viewModelScope.launch {
            // pageCount is the filtered module count, so on the last page control falls through to
            // the consent check or completion.
            if (index.intValue + 1 < uiState.value.pageCount) {
                index.intValue += 1
                uiState.value = uiState.value.copy(currentIndex = index.intValue)
            } else if (privacyScreenRepository.isConsentScreenRequired(Purpose.Permission.ADVERTISING_ANDROID) == true) {
                navigation.navigateTo(
                    PageKey(
                        appStateRepository.snapshot().consentPages[AppState.ConsentPage.Advertising] ?: ""
                    )
                )
            } else {
                completeOnboardingUseCase()
            }
        }
    }

    fun nextAfterLogin(onNext: () -> Unit = { /* no-op */ }) {
        viewModelScope.launch {
            val modules = uiState.value.modules
            // Looks up the register module in the already-filtered uiState modules; in the control
            // group the index is -1, so getOrNull returns null and nothing happens.
            val lastRegisterIndex = experiments.variantValue<NoExperimentData, Int>(MainFeatures.slimOnboardingPlusHardGate,
                onControl = { -1 },
                onVariant0 = { modules.indexOfLast { it is OnboardingRegisterAdapter } },
                onVariant1 = { modules.indexOfLast { it is OnboardingRegisterAdapter } }
            )
            val registerModule = modules.getOrNull(lastRegisterIndex) ?: return@launch

            // The register step's adapter carries no login view, so the register page itself is
            // always popped too.
            val offset = 1
            // Counts pages from the current one through the register page. For example, register
            // index 3 and current index 1 give (3 - 1) + 1 = 3 pops. If the current page is
            // already past the register page, the count is not positive and nothing is popped.
            val popFrom =
                ((lastRegisterIndex - uiState.value.currentIndex) + offset).takeIf { it > 0 } ?: return@launch

            repeat(popFrom) { navigation.popPage() }
            val popResult = 0
            locationsDelegate.prepareLocationModulesIfRequired()

            // Because the index came from indexOfLast over OnboardingRegisterAdapter, onNext runs
            // whenever the pops were made.
            if (popResult == 0) {
                if (modules[lastRegisterIndex] is OnboardingRegisterAdapter) {
                    onNext()
                }
            }
        }
    }

    fun popPageFromLogin() {
        viewModelScope.launch {
            val modules = uiState.value.modules
            // Uses the same lookup and pop count as nextAfterLogin, but the index must be at least
            // zero before the module is fetched.
            val lastRegisterIndex = experiments.variantValue<NoExperimentData, Int>(MainFeatures.slimOnboardingPlusHardGate,
                onControl = { -1 },
                onVariant0 = { modules.indexOfLast { it is OnboardingRegisterAdapter } },
                onVariant1 = { modules.indexOfLast { it is OnboardingRegisterAdapter } }
            )
            val registerModule =
                lastRegisterIndex
                    .takeIf { it > -1 }
                    ?.let { modules.getOrNull(it) }
                    ?: return@launch
            val popFrom =
                ((lastRegisterIndex - uiState.value.currentIndex) + 1).takeIf { it > 0 } ?: return@launch

            repeat(popFrom) { navigation.popPage() }
            val popResult = 0
            locationsDelegate.prepareLocationModulesIfRequired()

            if (popResult == 0) {
                // Here the sequence only advances when the module at the register index is a
                // locations list adapter.
                if (modules[lastRegisterIndex] is OnboardingLocationsListAdapter) {
                    next()
                }
            }
        }
    }

    /**
     * Registration runs in a coroutine on viewModelScope; until it has run, submit for this id
     * falls back to a default that returns true.
     */
    fun setOnClickPrimary(
        id: String,
        isEnabled: Boolean = true,
        onClickAndNavigateNext: () -> Boolean = { true }
    ) {
        viewModelScope.launch {
            primaryButtonEnabledMap[id] = isEnabled
            onClickPrimaryButtonMap[id] = onClickAndNavigateNext
        }
    }

    fun setOnClickSecondary(
        id: String,
        onClickAndNavigateNext: () -> Boolean = { true }
    ) {
        viewModelScope.launch {
            onClickSecondaryButtonMap[id] = onClickAndNavigateNext
        }
    }

    fun skip(id: String) {
        // A callback returning false keeps the user on the page, while an unregistered id
        // advances.
        if (onClickSecondaryButtonMap.getOrDefault(id, { true }).invoke()) {
            next()
        }
    }

    fun submit(id: String) {
        // The enabled flag in primaryButtonEnabledMap is not checked here; only the registered
        // callback decides whether to advance.
        if (onClickPrimaryButtonMap.getOrDefault(id, { true }).invoke()) {
            next()
        }
    }
}
