package com.weather.corgikit.sdui.rendernodes.onboarding

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.weather.corgikit.analytics.analytics.model.LocationSavedEvent
import com.weather.corgikit.analytics.analytics.model.wrappers.OnboardingScreen
import com.weather.corgikit.analytics.util.AnalyticsOnboardingLogger
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.context.usecases.location.CurrentLocationFailure
import com.weather.corgikit.context.usecases.location.CurrentLocationUseCase
import com.weather.corgikit.di.KoinNamed
import com.weather.corgikit.location.getFormattedLocation
import com.weather.corgikit.location.toAppStateLocation
import com.weather.corgikit.privacy.PrivacyScreenRepository
import com.weather.corgikit.privacy.Purpose
import com.weather.corgikit.privacy.jsbridge.actions.OnSettingsAction
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.view.SafeActivityProvider
import com.weather.location.model.FormattedLocation
import com.weather.permissions.PermissionLevel
import com.weather.permissions.PermissionLevelReader
import com.weather.util.Result
import kotlinx.collections.immutable.toPersistentMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

private const val CURRENT = "current"
private const val HOME = "home"
private const val WORK = "work"

/**
 * The location step of the onboarding sequence (OnboardingLocationsList), held by
 * OnboardingSequenceViewModel. It keeps the locations chosen per location type ("current", "home",
 * "work", "other": the tags of OnboardingLocationsDataSource) in the app state's
 * onboardingLocationSelections, which CompleteOnboardingUseCase saves when onboarding ends, and the
 * state of the current-location row. Continuing asks for the location consent when the regime needs
 * it, then for the device location, and moves on through [onNext] once one is had.
 */
class OnboardingLocationsDelegate(
    val coroutineScope: CoroutineScope,
    private val onNext: () -> Unit,
) : KoinComponent {
    val appStateRepository: AppStateRepository by inject()
    val permissionLevelReader: PermissionLevelReader by inject(KoinNamed.PermissionLevelReader.location)
    val privacyScreenRepository: PrivacyScreenRepository by inject()
    val analyticsLogger: AnalyticsOnboardingLogger by inject()
    private val currentLocationUseCase: CurrentLocationUseCase by inject()
    private val safeActivityProvider: SafeActivityProvider by inject()

    /** The location chosen for each location type, by tag. */
    val selectedLocations: MutableMap<String, AppState.Location> = mutableMapOf()

    /** The location types the page offers, in the page's order. */
    val availableLocationTypes = mutableStateListOf<OnboardingLocationsDataSource>()

    var currentLocationBtnState: CurrentLocationBtnState by mutableStateOf(CurrentLocationBtnState.Unchecked)
        private set

    /** Set when continuing found neither a chosen location nor a device location. */
    var isEmptyLocationWarningDisplayed: Boolean by mutableStateOf(false)
        private set

    var showGoToSettingsBottomSheet: Boolean by mutableStateOf(false)
    var showEnabledLocationGoToSettingsBottomSheet: Boolean by mutableStateOf(false)

    private var savedLocationsList: List<AppState.Location> = emptyList()
    private var isViewedLocationSet: Boolean = false

    /** Runs until the saved locations have been read once (see [prepareLocationModulesIfRequired]). */
    var savedLocationsJob: Job? = null

    /** The current location is chosen but the device gives none (permission or GPS taken away). */
    val isCurrentLocationUnavailable: Boolean
        get() = currentLocationBtnState == CurrentLocationBtnState.CheckedUnavailable

    /** The step can be skipped while no location is chosen; once one is, continuing takes it. */
    val isSkipScreenButtonVisible: Boolean
        get() = !isAnyLocationChosen()

    init {
        coroutineScope.launch {
            combine(
                appStateRepository.flow { currentLocation },
                permissionLevelReader.stream,
                ::updateCurrentLocationState,
            ).collect {}
        }
        coroutineScope.launch {
            appStateRepository.flow { viewedLocation }.collectLatest { setViewedLocationSet(it != null) }
        }
        prepareLocationModulesIfRequired()
    }

    suspend fun awaitAppState(): AppState = appStateRepository.awaitActivation()

    fun filterAvailableLocationTypes(dataSource: List<OnboardingLocationsDataSource>) {
        availableLocationTypes.clear()
        // Each location type is offered once, in the order the page gives.
        availableLocationTypes.addAll(dataSource.distinctBy { it.preferenceLocationTag })
    }

    fun isAnyLocationChosen(): Boolean = selectedLocations.isNotEmpty()

    fun getLocationTitle(tag: String, title: String): String =
        selectedLocations[tag]?.takeIf { tag != CURRENT }?.let { getFormattedAppStateLocation(it)?.name } ?: title

    fun getLocationSubtitle(tag: String, subtitle: String): String =
        selectedLocations[tag]?.takeIf { tag != CURRENT }?.let { getFormattedAppStateLocation(it)?.context } ?: subtitle

    fun getFormattedAppStateLocation(location: AppState.Location): FormattedLocation? =
        location.getFormattedLocation(appStateRepository.snapshot())

    /** A location can be chosen unless it is already chosen for a location type. */
    fun canSelectLocation(placeId: String): Boolean = selectedLocations.values.none { it.placeId == placeId }

    fun setSavedLocationsList(savedLocations: List<AppState.Location>) {
        savedLocationsList = savedLocations
    }

    fun setViewedLocationSet(isSet: Boolean) {
        isViewedLocationSet = isSet
    }

    /** The user's saved home and work places are the home and work choices until changed. */
    suspend fun addExistingHomeAndWorkLocationToOnboarding(savedLocations: List<AppState.Location>) {
        listOf(HOME, WORK).forEach { tag ->
            if (!selectedLocations.containsKey(tag)) {
                savedLocations.firstOrNull { !it.isCurrent && it.tags.contains(tag) }?.let { selectedLocations[tag] = it }
            }
        }
        storeSelections()
    }

    /**
     * Reads the saved locations once (again), e.g. when the sequence comes back to the location step
     * after signing in, so the account's home and work places are offered.
     */
    fun prepareLocationModulesIfRequired() {
        if (savedLocationsJob?.isActive == true) return
        savedLocationsJob = coroutineScope.launch {
            appStateRepository.flow { savedLocations }.collectLatest { savedLocations ->
                // Nothing to do until at least one saved location other than the current one exists.
                if (savedLocations.none { !it.isCurrent }) return@collectLatest
                setSavedLocationsList(savedLocations)
                addExistingHomeAndWorkLocationToOnboarding(savedLocations)
                savedLocationsJob?.cancel()
            }
        }
    }

    fun updateCurrentLocationState(currentLocation: AppState.Location?, permissionLevel: PermissionLevel) {
        if (currentLocationBtnState == CurrentLocationBtnState.Loading) return
        val isChosen = selectedLocations.containsKey(CURRENT)
        currentLocationBtnState = when {
            isChosen && permissionLevel.isAnyLevelAllowed() && currentLocation != null -> CurrentLocationBtnState.Checked
            isChosen -> CurrentLocationBtnState.CheckedUnavailable
            else -> CurrentLocationBtnState.Unchecked
        }
    }

    /**
     * A row or the continue button of the step: with the location consent needed, the privacy
     * modal comes first, then the device location is asked for.
     */
    fun onOnboardingLocationComplete(id: String, modal: Modal) {
        coroutineScope.launch {
            val consentPurpose = Purpose.Permission.LOCATION
            if (privacyScreenRepository.isConsentScreenRequired(consentPurpose) == true) {
                analyticsLogger.trackInteraction(id, "continue", destination = OnboardingScreen.PrivacyModal)
                analyticsLogger.trackScreenViewed(OnboardingScreen.PrivacyModal)
                privacyScreenRepository.consentModal(
                    modal,
                    consentPurpose,
                    onConfirm = { coroutineScope.launch { getCurrentLocationAndGotoNextScreen(id) } },
                )
            } else {
                getCurrentLocationAndGotoNextScreen(id)
            }
        }
    }

    suspend fun getCurrentLocationAndGotoNextScreen(id: String) {
        currentLocationBtnState = CurrentLocationBtnState.Loading
        val result = currentLocationUseCase(setAsViewed = true, showGoToSettings = false)
        currentLocationBtnState = CurrentLocationBtnState.Unchecked
        updateCurrentLocationState(appStateRepository.snapshot().currentLocation, permissionLevelReader.stream.first())
        when (result) {
            is Result.Success -> {
                val location = result.value.toAppStateLocation(newTag = CURRENT, isCurrent = true)
                selectedLocations[CURRENT] = location
                storeSelections()
                currentLocationBtnState = CurrentLocationBtnState.Checked
                isEmptyLocationWarningDisplayed = false
                analyticsLogger.trackLocationSaved(location, LocationSavedEvent.SavedLocationSource.Gps)
                onNext()
            }
            is Result.Failure -> when (result.value) {
                // The user closed a modal or a request runs already: stay on the step as it was.
                CurrentLocationFailure.ConsentModalCancelled,
                CurrentLocationFailure.RequestInProgress -> Unit
                // Location is off for the app: with another location chosen the step is done,
                // otherwise the device settings are offered.
                CurrentLocationFailure.PermissionDenied,
                CurrentLocationFailure.PermissionRequesterUnavailable -> {
                    appStateRepository.update(inspectInfo()) { copy(isOnboardingLocationDenied = true) }
                    if (isAnyLocationChosen()) {
                        onNext()
                    } else {
                        isEmptyLocationWarningDisplayed = true
                        showGoToSettingsBottomSheet = true
                    }
                }
                else -> if (isAnyLocationChosen()) onNext() else isEmptyLocationWarningDisplayed = true
            }
        }
    }

    /** Opens the app's settings page; the sheets that offer it say whether location is on. */
    fun goToAppSettings(currLocationIsOn: Boolean) {
        coroutineScope.launch {
            val activity = safeActivityProvider.awaitActivity()
            OnSettingsAction.location(activity)
        }
    }

    private suspend fun storeSelections() {
        appStateRepository.update(inspectInfo()) {
            copy(onboardingLocationSelections = selectedLocations.toPersistentMap())
        }
    }
}
