/*
 * Implements the places search effects for the main app. It turns app state snapshots into
 * current-location card statuses, and it runs suggestion searches that use the device position
 * only when GPS is on and a permission level is granted. It also records chosen places as the
 * viewed location, adding unsaved ones to recents first. Permission checks always combine GPS
 * state with the permission reader, read fresh on each call. requestLocationAccess wraps the
 * background-location flow between disabling and re-enabling the landing page reset.
 * openLocationPrompt hands off to a click delegate only when an activity is available.
 */
package com.weather.corgikit.ui.impl.places

import androidx.activity.ComponentActivity
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.LandingPageResetGate
import com.weather.corgikit.context.disableLandingPageReset
import com.weather.corgikit.context.enableLandingPageReset
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.context.usecases.location.AddRecentLocationUseCase
import com.weather.corgikit.context.usecases.location.BackgroundLocationUseCase
import com.weather.corgikit.context.usecases.location.CurrentLocationUseCase
import com.weather.corgikit.context.usecases.location.SearchType
import com.weather.corgikit.context.usecases.location.UpdateViewedLocationUseCase
import com.weather.corgikit.location.GPSEnabler
import com.weather.corgikit.location.getFormattedLocation
import com.weather.corgikit.location.toAppStateLocation
import com.weather.corgikit.sdui.AppSnackbar
import com.weather.corgikit.sdui.designlib.messaging.elements.SnackBarStyle
import com.weather.corgikit.sdui.designlib.messaging.elements.ToastProperties
import com.weather.corgikit.sdui.designlib.places.LocationCoplanarClickDelegateImpl
import com.weather.corgikit.sdui.designlib.places.PlacesUiStateViewModel
import com.weather.location.model.LocationType
import com.weather.location.repository.LocationRepository
import com.weather.permissions.PermissionLevel
import com.weather.permissions.PermissionLevelReader
import com.weather.util.Result
import com.weather.util.getOrNull
import java.util.concurrent.CancellationException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Connects the places search sheet to the main-app location sources: [LocationRepository] suggestions,
 * [UpdateViewedLocationUseCase] / [AddRecentLocationUseCase] / [BackgroundLocationUseCase] /
 * [CurrentLocationUseCase], the [PermissionLevelReader] / [GPSEnabler] and the [AppStateRepository].
 */
internal class MainPlacesSearchEffects(
    private val appStateRepository: AppStateRepository,
    private val locationRepository: LocationRepository,
    private val updateViewedLocationUseCase: UpdateViewedLocationUseCase,
    private val addRecentLocationUseCase: AddRecentLocationUseCase,
    private val backgroundLocationUseCase: BackgroundLocationUseCase,
    private val currentLocationUseCase: CurrentLocationUseCase,
    private val locationPermissionReader: PermissionLevelReader,
    private val gpsEnabler: GPSEnabler,
    /** Forwarded to [LocationCoplanarClickDelegateImpl]. */
    private val placesUiStateViewModel: PlacesUiStateViewModel,
    /** Forwarded to [LocationCoplanarClickDelegateImpl]. */
    private val landingPageResetGate: LandingPageResetGate,
    /** Forwarded to [LocationCoplanarClickDelegateImpl]. */
    private val analyticsLogger: AnalyticsLogger,
    /** [showNoLocationAccess] shows the `Alerts:noCurrentLocationAccessInfo` toast through it. */
    private val appSnackBar: AppSnackbar,
    private val currentActivity: () -> ComponentActivity?,
) : PlacesSearchEffects {

    /** GPS is on and any location permission level is granted. */
    private fun hasPermission(): Boolean =
        gpsEnabler.isGPSOn() && locationPermissionReader
            .isAnyLevelAllowed

    /** Builds the current-location card status from one app state snapshot. */
    private fun statusOf(appState: AppState): CurrentLocationStatus {
        // GPS and the permission level are read at the moment each snapshot is mapped, so the
        // status mixes device state with app state.
        val gpsOn = gpsEnabler.isGPSOn()
        val anyPermission = locationPermissionReader.read()
        // Stays null when there is no current location or when formatting yields no result.
        val placeName = appState.currentLocation?.let { location ->
            location.getFormattedLocation(appState)?.context
        }
        // Both permission flags are false whenever GPS is off. For example, AllowAllTheTime with
        // GPS off still gives hasBackgroundPermission false.
        return CurrentLocationStatus(
            location = appState.currentLocation,
            context = placeName,
            gpsOn = gpsOn,
            hasPermission = gpsOn && locationPermissionReader.isAnyLevelAllowed,
            hasBackgroundPermission = gpsOn && anyPermission == PermissionLevel.AllowAllTheTime,
        )
    }

    /** The viewed location from an [updateViewedLocationUseCase] result, or null on failure. */
    private fun Result<AppState.Location, *>.viewed(): AppState.Location? = getOrNull()

    /**
     * One status is built per app state emission, and repeats that compare equal are dropped. A
     * GPS or permission change with no new app state emission produces no new status.
     */
    override fun currentLocationStatus(): Flow<CurrentLocationStatus> =
        appStateRepository.flow { this }
            .map { appState -> statusOf(appState) }
            .distinctUntilChanged()

    override suspend fun openLocationPrompt() {
        // Nothing happens without an activity. coroutineScope suspends until any coroutines the
        // delegate launches in the passed scope have completed.
        currentActivity()?.let { activity ->
            coroutineScope { LocationCoplanarClickDelegateImpl(
                backgroundLocationUseCase = backgroundLocationUseCase,
                appSnackBar = appSnackBar,
                locationPermissionReader = locationPermissionReader,
                gpsEnabler = gpsEnabler,
                placesUiStateViewModel = placesUiStateViewModel,
                landingPageResetGate = landingPageResetGate,
                moduleId = "",
                analyticsLogger = analyticsLogger,
            ).onCoplanarClicked(activity, this, false) }
        }
    }

    /**
     * Waits for app state activation and builds a single status from that snapshot rather than
     * observing changes.
     */
    override suspend fun readCurrentLocationStatus(): CurrentLocationStatus =
        statusOf(appStateRepository.awaitActivation())

    override suspend fun requestLocationAccess(): Boolean {
        // The landing page reset stays off while the permission flow runs.
        appStateRepository.update(inspectInfo()) { disableLandingPageReset() }
        try {
            // The use case's own result is ignored. The outcome is judged afterwards by re-reading
            // GPS and permission state.
            backgroundLocationUseCase(
                showLocationConsentPrompt = true,
                explicitBackgroundLocationRequest = true,
                showGoToSettings = true,
            )
        } finally {
            // The reset is re-enabled once the permission flow has ended, however it ends.
            withContext(NonCancellable) {
                // NonCancellable lets this update run even when the caller was cancelled during
                // the flow, so the reset is not left disabled.
                appStateRepository.update(inspectInfo()) { enableLandingPageReset() }
            }
        }
        // True only if, after the flow, GPS is on and some permission level is allowed.
        return hasPermission()
    }

    override suspend fun search(query: String): List<PlaceSearchMatch> {
        val state = appStateRepository.awaitActivation()
        // Suggestions are biased towards the current location only when it may be used.
        val geoLocation = if (hasPermission()) {
            // Formats the proximity as "lat,lng". For example, lat 40.7 and lng -74.0 give
            // "40.7,-74.0". This is null when app state has no current location.
            state.currentLocation?.let { "${it.lat},${it.lng}" }
        } else {
            null
        }
        val suggestions = try {
            locationRepository
                .fetchLocationSuggestions(
                    search = query,
                    locationTypes = LocationType.SEARCH_TYPES.toTypedArray(),
                    proximity = geoLocation,
                )
        } catch (cancelled: CancellationException) {
            // Cancellation is rethrown so it keeps propagating instead of being turned into an
            // empty result.
            throw cancelled
        } catch (e: Exception) {
            // Any other failure from the repository yields no matches instead of an error.
            emptyList()
        }

        // A blank country, such as an empty or whitespace-only value, is passed on as null.
        val geoIpCountry = state.geoIPCountry.ifBlank { null }
        return suggestions.map { raw ->
            val mapped = raw.getFormattedLocation(geoIpCountry)
            // Each raw suggestion keeps its original object, so a later selectMatch can resolve it
            // by place id and type.
            PlaceSearchMatch(
                location = raw,
                // Falls back to the raw API fields when no formatted location is available.
                name = mapped?.name ?: raw.shortName,
                context = mapped?.context ?: raw.longName,
                // Airports are matched by IATA code, other types by place id.
                isSaved = state.savedLocations.any { saved ->
                    if (raw.type == LocationType.AIRPORT.value) {
                        // Both sides must be airports with equal IATA codes. A saved non-airport
                        // with the same place id does not count.
                        saved.type == LocationType.AIRPORT.value && saved.iataCode == raw.iataCode
                    } else {
                        // Non-airport suggestions compare place ids only, regardless of the saved
                        // entry's type.
                        saved.placeId == raw.placeId
                    }
                },
            )
        }
    }

    /**
     * The location is resolved again by its place id and type through the use case. The result is
     * null when that update fails.
     */
    override suspend fun selectCurrentLocation(location: AppState.Location): AppState.Location? =
        updateViewedLocationUseCase(
            searchType = SearchType.PlaceId(location.placeId),
            locationType = location.type,
        ).viewed()

    override suspend fun selectMatch(match: PlaceSearchMatch): AppState.Location? {
        // Unsaved matches are remembered as recent locations.
        if (!match.isSaved) {
            // Runs before the viewed-location update, so the recent entry is added even if that
            // update then fails. Saved matches skip this step.
            addRecentLocationUseCase(match.location.toAppStateLocation())
        }
        // Returns the new viewed location on success, or null on failure.
        return updateViewedLocationUseCase(
            searchType = SearchType.PlaceId(match.location.placeId),
            locationType = match.location.type,
        ).viewed()
    }

    override fun showNoLocationAccess() {
        // Shows a feedback-style snackbar with a warning icon. It does not check permission state
        // itself.
        appSnackBar.show(
            SnackBarStyle.Feedback(ToastProperties(mainText = "Alerts:noCurrentLocationAccessInfo", leadingIcon = "warning_square")),
        )
    }

    override suspend fun viewCurrentLocation(): AppState.Location? {
        // Without permission, this returns before calling the use case, so no consent prompt or
        // location request happens.
        if (!hasPermission()) {
            return null
        }
        // The consent prompt is suppressed here, because permission was already confirmed above.
        val result = currentLocationUseCase(
            showLocationConsentPrompt = false,
        )
        // A failed current-location update gives null, and app state is not read.
        if (!result.isSuccess) {
            return null
        }
        // The result comes from the activated app state after the update and can still be null if
        // no viewed location is set.
        return appStateRepository.awaitActivation().viewedLocation
    }
}
