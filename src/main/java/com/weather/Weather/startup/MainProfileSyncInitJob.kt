/*
 * Brings the app's saved locations, viewed location, units and autoplay settings into line with
 * the user's profile from UpsxLib, and keeps them aligned as users log in and out. run first
 * starts a collector on upsxLib's user-change flow. Unless the launch is an upgrade, it then logs
 * an unknown user in as unregistered, syncs alerts and display settings and locations, and finally
 * watches context params for a forced logout. A location sync reads remote preferences, rebuilds
 * savedLocations in AppStateRepository, requests a current-location fix, then chooses the viewed
 * location. All launched work runs on one IO-dispatcher scope owned by the instance.
 */
package com.weather.Weather.startup

import android.content.Context
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager
import com.weather.Weather.logging.LoggingMetaTags
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.allLocations
import com.weather.corgikit.context.getSaved
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.context.usecases.location.CurrentLocationForceFixOnlyUseCase
import com.weather.corgikit.context.usecases.location.GetLocationUseCase
import com.weather.corgikit.context.usecases.location.SearchType
import com.weather.corgikit.di.KoinNamed
import com.weather.corgikit.location.getFormattedLocation
import com.weather.corgikit.location.removeDuplicateHomeWorkLocations
import com.weather.corgikit.sdui.composer.sdui.ContextDataRepository
import com.weather.permissions.PermissionLevelReader
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.CurrentUserType
import com.weather.upsx.model.LogoutReason
import com.weather.upsx.model.UserChangedEvent
import com.weather.upsx.model.UserPreferences
import com.weather.util.getOrThrow
import com.weather.util.logging.Logger
import com.weather.util.logging.NonFatalLogger
import com.weather.util.net.FeatureFlagProvider
import com.weather.util.net.NetworkStateReader
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class MainProfileSyncInitJob(override val logger: Logger) : StartupJob(), KoinComponent {
    internal val upsxLib by inject<UpsxLib>()
    private val contextDataRepository: ContextDataRepository by inject()
    internal val appStateRepository: AppStateRepository by inject()
    private val getLocationUseCase: GetLocationUseCase by inject()
    /**
     * Location permission reader under a named qualifier; "any level allowed" gates syncing, the
     * viewed-location path and current-location fixes.
     */
    private val permissionLevelReader: PermissionLevelReader by inject(KoinNamed.PermissionLevelReader.location)
    private val currentLocationForceFixOnlyUseCase: CurrentLocationForceFixOnlyUseCase by inject()
    /**
     * This scope is not tied to a lifecycle, so collectors launched here keep running after run()
     * returns.
     */
    private val coroutine = CoroutineScope(Dispatchers.IO)
    private var syncLocationsOnLoginJob: Job? = null
    private var logoutOnDeviceShouldLogout: Job? = null
    private var syncLocationsOnRegistrationJob: Job? = null
    private val context: Context by inject()
    private val nonFatalLogger: NonFatalLogger by inject()
    private val networkStateReader: NetworkStateReader by inject()
    private val featureFlagProvider: FeatureFlagProvider by inject()

    /**
     * Thrown only inside logoutOnDeviceShouldLogout to leave collectLatest after the logout call,
     * and caught there.
     */
    class DeviceShouldLogoutException : Exception("Force logout the user due to geoIp")

    /**
     * Any exception from the credential manager is logged and swallowed, so a failed clear never
     * propagates to the caller.
     */
    private suspend fun clearGoogleCredentials() {
        try {
            val credentialManager = CredentialManager.create(context)
            credentialManager.clearCredentialState(ClearCredentialStateRequest())
        } catch (e: Exception) {
            logger.e("StartupJob", LoggingMetaTags.upsxNonPI) { "Error clearing google credentials; exception=$e" }
        }
    }
    /**
     * A failed preferences result returns before any state change. A successful but null result
     * counts as no locations, and the units fall back to the value already in app state.
     */
    private suspend fun syncLocations(userChangedEvent: UserChangedEvent? = null) {
        val upsxPreferencesResult = upsxLib.getPreferences()
        val upsxPreferences =
            if (upsxPreferencesResult.isSuccess) upsxPreferencesResult.getOrThrow()
            else return

        val upsxSavedLocations = upsxPreferences?.locations ?: emptyList()

        overrideAllSavedLocationsInAppState(upsxSavedLocations, userChangedEvent)

        appStateRepository.update(inspectInfo()) {
            it.copy(
                upsxUnitsPreference = getUpsxUnits(upsxPreferences, it)
            )
        }
    }

    /**
     * Orders by the first tag only; sortedWith is stable, so ties keep their input order. Example:
     * tags ["work"], [], ["home"] become home, work, then the untagged one.
     */
    private fun List<AppState.Location>.sortLocations(): List<AppState.Location> =
        sortedWith(compareBy<AppState.Location> { item ->
            when (item.tags.firstOrNull()) {
                "current" -> 0
                "home" -> 1
                "work" -> 2
                "school" -> 3
                else -> 4
            }
        })

    /**
     * Passes no event, so custom tags become nicknames and the viewed location follows the
     * non-logout rules.
     */
    private fun updateSavedLocationAfterRegistration() {
        syncLocationsOnRegistrationJob = coroutine.launch {
            if(appState().isOnboardingCompleted || permissionLevelReader.isAnyLevelAllowed()){
                syncLocations()
            }
        }
    }
    /**
     * Places already saved locally reuse their local copy with refreshed tags; other places are
     * looked up by placeId, and failed lookups are dropped. The result is written to
     * savedLocations, then the current fix and the viewed location follow.
     */
    private suspend fun overrideAllSavedLocationsInAppState(upsxLocations: List<com.weather.upsx.model.Location>,
                                                            userChangedEvent: UserChangedEvent?) {

        // Both snapshots are taken before any lookup, while state.currentLocation is read later
        // inside the update block.
        val currentAllSavedLocations = awaitAppState().allLocations()
        val currentUnsavedLocations = awaitAppState().onboardingLocationSelections.values

        // A non-null event forces the write even with nothing resolved, so a logout with an empty
        // remote list leaves only the current location and onboarding selections.
        val setLocationToPurple = userChangedEvent != null
        val newLocations = upsxLocations
            .filter { it.userTag != "current" }
            .take(10)
            .mapNotNull { upsxLocation ->
                currentAllSavedLocations.find { it.placeId == upsxLocation.placeId }
                    ?.let { foundLocation ->
                        val isHomeWorkSchoolType = listOf("home", "work", "school", "other", "current", "", "").contains(upsxLocation.userTag)
                        // Known tags and blank tags give no nickname. A custom tag becomes the
                        // nickname unless this is a logout. Example: "Grandma" gives nickname
                        // "Grandma" and no tags. "home" gives no nickname and tags
                        // ["home"]. "" gives neither.
                        foundLocation.copy(
                            nickname = if (!isHomeWorkSchoolType && userChangedEvent !is UserChangedEvent.LoggedOut) upsxLocation.userTag else null,
                            tags = if(isHomeWorkSchoolType && upsxLocation.userTag.isNotBlank()) listOf(upsxLocation.userTag) else emptyList(),
                            locationTags = upsxLocation.locationTags
                        )
                    } ?: run {
                    // One call per place not already saved, made in list order before the next
                    // entry is handled.
                    val locationResult = getLocationUseCase.invoke(SearchType.PlaceId(upsxLocation.placeId), upsxLocation.type)
                    if (locationResult.isSuccess) {
                        locationResult.getOrThrow().toGlobalContextLocation(
                            name = upsxLocation.name,
                            userTag = upsxLocation.userTag,
                            locationTags = upsxLocation.locationTags)
                    } else {
                        null
                    }
                }
            }
            .takeIf { it.isNotEmpty() || setLocationToPurple }
            ?.also { locations ->
                appStateRepository.update(inspectInfo()) { state ->
                    // Merge onboarding selections with the synced locations, keeping one entry per place
                    val savedLocations = (currentUnsavedLocations + locations.toMutableList())
                        .filter { !it.isCurrent }
                        .groupBy { it.placeId }
                        .map { (_, samePlaceLocations) ->
                            samePlaceLocations.firstOrNull { it.nickname != null } ?: samePlaceLocations.first()
                        }
                        .removeDuplicateHomeWorkLocations()
                        .sortLocations()
                    // The current location, if any, is put ahead of the sorted list; the isCurrent
                    // filter above keeps it from appearing twice.
                    state.copy(
                        savedLocations = (state.currentLocation?.let { listOf(it) + savedLocations }
                            ?: savedLocations).toPersistentList()
                    )
                }
            }
            ?: persistentListOf()

        // Runs after savedLocations is written, whether or not that write happened.
        updateCurrentLocation()

        // newLocations is the resolved remote list in remote order, not the merged and sorted
        // savedLocations.
        syncViewedLocation(userChangedEvent, newLocations)
    }

    //region viewed location logic

    private suspend fun syncViewedLocation(userChangedEvent: UserChangedEvent?, newLocations: List<AppState.Location>) {
        // With any permission level the current location drives the choice; without it the
        // user-change event does.
        val viewedLocation = if (permissionLevelReader.isAnyLevelAllowed()) {
            handleCurrentLocation(userChangedEvent)
        } else {
            handleUserChangedEvent(userChangedEvent, newLocations)
        }

        appStateRepository.update(inspectInfo()) { it.copy(viewedLocation = viewedLocation) }
    }

    /**
     * Both helpers await activation and return the state at that moment, so repeated calls can see
     * newer values.
     */
    private suspend fun appState() = appStateRepository.awaitActivation()
    private suspend fun awaitAppState() = appStateRepository.awaitActivation()

    private suspend fun handleCurrentLocation(userChangedEvent: UserChangedEvent?): AppState.Location? {
        var viewedLocation = appState().viewedLocation
        // With no current location the viewed location is returned unchanged, and its nickname is
        // kept even on logout.
        val currentLocation = appState().currentLocation ?: return viewedLocation

        val isCurrentViewed = appState().viewedLocation?.placeId == currentLocation.placeId
        // This is the current location when it is the one being viewed, otherwise the viewed
        // location, which may be null.
        val location = currentLocation.takeIf { isCurrentViewed } ?: appState().viewedLocation

        var restoredName = location?.nickname
        // A viewed location other than the current one takes its nickname from the saved locations
        if (!isCurrentViewed && location != null) {
            restoredName = appState().getSaved(location.placeId)?.nickname
        }

        // Example: viewing saved place P2 whose saved nickname is "Grandma" keeps "Grandma" on
        // login or a null event, and gives null on logout.
        viewedLocation = location?.copy(
            nickname = if (userChangedEvent !is UserChangedEvent.LoggedOut) restoredName else null
        )

        return viewedLocation
    }

    /**
     * Without permission, logout moves the view to the first resolved remote location if there is
     * one and drops the nickname. Login restores the nickname from the saved entry, and any other
     * event leaves the view unchanged.
     */
    private suspend fun handleUserChangedEvent(userChangedEvent: UserChangedEvent?, newLocations: List<AppState.Location>): AppState.Location? {
        var viewedLocation =  appState().viewedLocation
        when (userChangedEvent) {
            is UserChangedEvent.LoggedOut -> {
                 if (newLocations.isNotEmpty()) {
                    viewedLocation = newLocations.firstOrNull()
                }
                viewedLocation = viewedLocation?.copy(nickname = null)
            }
            is UserChangedEvent.LoggedIn -> {
                // If the place is not saved, getSaved yields null and the nickname is cleared.
                viewedLocation?.let { aviewedLocation ->
                    val restoredName = appState().getSaved(aviewedLocation.placeId)?.nickname
                    viewedLocation = aviewedLocation.copy(nickname = restoredName)
                }
            }
            else -> {}
        }
        return viewedLocation
    }

    //End region

    private suspend fun updateCurrentLocation() {
        val state = awaitAppState()

        // A fix is requested only after onboarding and with some location permission.
        if (!state.isOnboardingCompleted) return

        if (!permissionLevelReader.isAnyLevelAllowed()) return

        currentLocationForceFixOnlyUseCase.invoke()
    }

    /**
     * Example: a units prefsId maps to its UnitSystem key; null preferences or null units keep the
     * app state's current value.
     */
    private fun getUpsxUnits(userPreferences: UserPreferences?, appState: AppState) =
        userPreferences?.units?.prefsId?.let {
            AppState.UnitSystem.fromPrefsStringId(it).key
        } ?: appState.upsxUnitsPreference

    /**
     * A context-params value with deviceShouldLogout true triggers a logout with
     * RESTRICTED_REGIME, and the throw then ends the collection. Null params are filtered out, and
     * false or null flags are ignored.
     */
    private fun logoutOnDeviceShouldLogout() {
        logoutOnDeviceShouldLogout = coroutine.launch {
            try {
                contextDataRepository.contextParams
                    .filterNotNull()
                    .collectLatest { contextParams ->
                        if (contextParams.deviceShouldLogout == true) {
                            upsxLib.logout(LogoutReason.RESTRICTED_REGIME)
                            // Throwing here ends this collection for good, so logout is requested
                            // at most once per run; the catch below keeps it in this coroutine.
                            throw DeviceShouldLogoutException()
                        }
                    }
            } catch (e: DeviceShouldLogoutException) {
                // Only this exception is caught; any other failure in the collector propagates to
                // the scope.
                logger.d("StartupJob", LoggingMetaTags.upsxNonPI) { "Forced logout watch ended; exception=$e" }
            }
        }
    }

    /**
     * collectLatest cancels a sync still running for an earlier event when a newer event arrives.
     */
    private fun syncLocationsOnUserChange() {
        syncLocationsOnLoginJob = coroutine.launch {
            upsxLib.userChangesFlow.collectLatest { userChangedEvent ->

                when (userChangedEvent) {
                    is UserChangedEvent.LoggedIn -> {
                        //Login cases / re save in Progress for upgrade case, login
                        if(appState().isOnboardingCompleted || permissionLevelReader.isAnyLevelAllowed()) {
                            syncLocations(userChangedEvent)
                        }
                    }

                    is UserChangedEvent.LoggedOut -> {
                        // Logout resyncs only on upgrade launches where onboarding is complete;
                        // other logouts leave locations as they are.
                        if(appState().isOnboardingCompleted && appState().launchType == AppState.LaunchType.Upgrade) {
                            syncLocations(userChangedEvent)
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * A failed result changes nothing. Autoplay flags become false unless the preference is
     * exactly true, and units follow the getUpsxUnits fallback.
     */
    private suspend fun syncDisplaySettings() {
            val upsxPreferencesResult = upsxLib.getPreferences()

            if (upsxPreferencesResult.isSuccess) {
                val userPrefs = upsxPreferencesResult.getOrThrow()
                appStateRepository.update(inspectInfo()) {
                    return@update it.copy(upsxIsVideoAutoplayEnabled = userPrefs?.isVideoAutoplayEnabled==true,
                        upsxIsBreakingNewsAutoplayEnabled = userPrefs?.isBreakingNewsAutoplayEnabled==true,
                        upsxUnitsPreference = getUpsxUnits(userPrefs, it))
                }
            }
    }

    override suspend fun run() {
        // Started before the upgrade check, so login and logout events are still handled when run
        // returns early.
        syncLocationsOnUserChange()

        // Suspends until the user-type flow emits, then uses only that first value.
        val upsxUserType = upsxLib.userTypeFlow.first()
        val androidLaunchType = awaitAppState().launchType
        if (androidLaunchType == AppState.LaunchType.Upgrade) {
            //upgrade user triage
            return
        }

        // Only an unknown user is logged in as unregistered; known users go straight to syncing.
        if (upsxUserType == CurrentUserType.Unknown) {
            logger.d("StartupJob", LoggingMetaTags.upsxNonPI) { "Unknown user type. Log in unregistered User" }

            // Wait for an online connection to be established prior to attempting to perform UPSX login
            if (featureFlagProvider.isDnsReadinessFixEnabled()) networkStateReader.awaitOnlineState()

            upsxLib.loginUnregisteredUser()
        }

        // These steps run one after another, each suspending until done; display settings and
        // locations each fetch preferences separately.
        upsxLib.syncAlertsDeviceAddress()
        syncDisplaySettings()
        syncLocations()

        // The forced-logout watch starts only after the first location sync completes.
        logoutOnDeviceShouldLogout()
    }

    /**
     * userTag defaults to the receiver's tag. Arguments are positional in the AppState.Location
     * constructor order, so same-typed values such as coordinates depend on that order.
     */
    private suspend fun com.weather.location.model.Location.toGlobalContextLocation(
        name: String,
        isCurrent: Boolean = false,
        userTag: String? = tag,
        locationTags: List<String> = emptyList(),
    ): AppState.Location {
        getFormattedLocation(appState().geoIPCountry, isCurrent = isCurrent)

        // null counts as a known tag here, so a null userTag gives neither a nickname nor
        // tags.
        val isHomeWorkSchoolType = listOf("home", "work", "school", "other", "current", "", null, "").contains(userTag)

        // Example: userTag "Grandma" gives nickname "Grandma" and no tags; "home" gives no
        // nickname and tags ["home"].
        return AppState.Location(
            isCurrent,
            if (!isHomeWorkSchoolType) userTag else null,
            placeId,
            locId,
            address,
            city,
            postalCode,
            lat,
            lng,
            originalLat,
            originalLng,
            latLng,
            originalLatLng,
            adminDistrict,
            countryCode,
            country,
            adminDistrictCode,
            ianaTimeZone,
            displayName,
            type,
            locale,
            creationTime,
            if (isHomeWorkSchoolType && userTag?.isNotBlank() == true) listOf(userTag) else emptyList(),
            disputedArea,
            iataCode,
            icaoCode,
            airportName,
            locationTags,
        )
    }
}
