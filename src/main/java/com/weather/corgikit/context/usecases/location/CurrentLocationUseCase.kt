/*
 * Gets the device's current location and stores it in app state as the current, and possibly
 * viewed, location. invoke is the entry point: it blocks overlapping requests with
 * isRequestingLocation, may show a consent modal, and then calls getLocation. getLocation calls
 * getCoordinates, which turns the Rx permission and settings streams and the GPS callbacks into
 * one suspending result through suspendCoroutine. It then resolves the coordinates through the
 * location repository and writes the result to app state. Subscriptions are kept in the Disposable
 * fields, and getLocation releases them on each of its return paths. Failures come back as
 * CurrentLocationFailure values, while cancellation is rethrown.
 */
package com.weather.corgikit.context.usecases.location

import androidx.activity.ComponentActivity
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.hasCurrent
import com.weather.corgikit.context.hasSubscriptions
import com.weather.corgikit.context.hasViewed
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.context.isViewedLocationCurrent
import com.weather.corgikit.location.GPSEnabler
import com.weather.corgikit.location.toAppStateLocation
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.privacy.PrivacyScreenRepository
import com.weather.corgikit.privacy.Purpose
import com.weather.corgikit.sdui.designlib.globals.ApplicationModal
import com.weather.corgikit.view.SafeActivityProvider
import com.weather.corgikit.view.SafeLocationPermissionRequester
import com.weather.location.model.Location
import com.weather.location.repository.LocationRepository
import com.weather.permissions.LocationPermissionType
import com.weather.permissions.PermissionLevel
import com.weather.permissions.PermissionLevelReader
import com.weather.permissions.SettingsResultStreamer
import com.weather.sensorkit.SensorKit
import com.weather.sensorkit.location.Priority
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.Consent
import com.weather.upsx.model.ConsentType
import com.weather.util.Result
import com.weather.util.getOrThrow
import com.weather.util.logging.Logger
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.collections.immutable.toPersistentList
import java.util.Date
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Besides its dependencies, each instance holds mutable state: the in-progress flag and three
 * subscriptions. One instance therefore runs only one location request at a time.
 */
data class CurrentLocationUseCase(
    private val safeLocationPermissionRequester: SafeLocationPermissionRequester,
    private val appStateRepository: AppStateRepository,
    private val locationRepository: LocationRepository,
    private val sensorKit: SensorKit,
    private val bottomSheetModal: ApplicationModal,
    private val permissionLevelReader: PermissionLevelReader,
    private val settingsResultStreamer: SettingsResultStreamer,
    private val gpsEnabler: GPSEnabler,
    private val privacyScreenRepository: PrivacyScreenRepository,
    private val upsxLib: UpsxLib,
    private val logger: Logger,
    private val safeActivityProvider: SafeActivityProvider,
) {

    companion object {
        const val TAG = "CurrentLocationUseCase"
        const val COORDINATES_TIME_OUT_MS = 15000L
        const val FAILURE_TIMED_OUT = "CurrentLocationUseCase.FAILURE_TIMED_OUT"
        const val FAILURE_V3_REQUEST = "CurrentLocationUseCase.FAILURE_V3_REQUEST"
    }

    private suspend fun appState(): AppState = appStateRepository.awaitActivation()

    /**
     * Each field keeps only the latest subscription from its stream, so disposeEverything can end
     * it. A later subscribe overwrites the earlier reference.
     */
    private var locationPermissionDisposable: Disposable? = null
    private var locationDisposable: Disposable? = null
    private var settingsDisposable: Disposable? = null

    /**
     * Uses its own IO scope rather than the caller's, so coroutines launched from callbacks here
     * are not cancelled when the caller is cancelled.
     */
    private val coroutine = CoroutineScope(Dispatchers.IO)

    /**
     * Set by invoke and cleared in its finally block. The consent modal's cancel and dismiss
     * callbacks also clear it.
     */
    private var isRequestingLocation = false

    /**
     * Resumes [continuation] with the current coordinates. When the GPS is off the user is asked
     * to turn it on first; if that fails, [CurrentLocationFailure.GpsEnableFailed] is returned.
     */
    private fun askForGPSOnAndGetCoordinates(
        activity: ComponentActivity,
        continuation: Continuation<Result<Pair<Double, Double>, CurrentLocationFailure>>,
    ) {
        // Both GPS paths share this block. It resumes the continuation with the coordinates, or
        // with TimedOut when awaitFirstCoordinates returns null.
        val awaitCoordinatesWithTimeout: suspend () -> Unit = {
            val coordinates = awaitFirstCoordinates()
            if (coordinates != null) {
                continuation.resume(Result.success(coordinates))
            } else {
                continuation.resume(Result.failure(CurrentLocationFailure.TimedOut))
            }
        }

        // With GPS already on, the wait starts at once. The return keeps the user from also being
        // asked to turn GPS on.
        if (gpsEnabler.isGPSOn()) {
            logger.d(TAG, LoggingMetaTags.location) { "gps is on." }

            coroutine.launch {
                awaitCoordinatesWithTimeout()
            }

            return
        }

        logger.d(TAG, LoggingMetaTags.location) { "gps is not on." }

        // The first callback runs after GPS is turned on and starts the coordinate wait. The
        // second resumes the continuation with GpsEnableFailed. Each path resumes the continuation
        // exactly once.
        gpsEnabler.askForGPSOn(
            activity,
            {
                coroutine.launch {
                    awaitCoordinatesWithTimeout()
                }
            },
            {
                continuation.resume(Result.failure(CurrentLocationFailure.GpsEnableFailed))
            }
        )
    }

    private suspend fun awaitFirstCoordinates(priority: Priority = Priority.HighAccuracy): Pair<Double, Double>? {
        logger.d(TAG, LoggingMetaTags.location) { "awaiting first coordinates with priority=${priority}" }

        // Falls back to the last known location when no fresh reading arrives in time.
        val location = withTimeoutOrNull(15.seconds) {
            sensorKit.location
                .foreground
                .read(priority = priority)
        } ?: sensorKit.location.foreground.last()

        // Null only when both the timed read and last() gave no location. The caller turns that
        // null into TimedOut.
        val coordinates = location?.run { Pair(latitude, longitude) }

        logger.d(TAG, LoggingMetaTags.location) { "received coordinates =${coordinates}" }

        return coordinates
    }

    private suspend fun getCoordinates(
        showGoToSettingsModal: Boolean,
        openAppSettings: Boolean,
        useBackgroundPermissionText: Boolean,
        onAppSettingsOpened: () -> Unit = {},
        onPermissionGranted: () -> Unit = {},
    ): Result<Pair<Double, Double>, CurrentLocationFailure> {
        val activity = safeActivityProvider.awaitActivity()
        val requester = safeLocationPermissionRequester.get()
        if (requester == null) {
            logger.e(TAG, LoggingMetaTags.location) {
                "LocationPermissionRequester unavailable — activity destroyed between awaitActivity() and get()"
            }

            // Returns without suspending. No subscription has been made, so nothing needs
            // disposing.
            return Result.failure(CurrentLocationFailure.PermissionRequesterUnavailable)
        }
        // Suspends until one branch of the permission outcome resumes the continuation. The
        // subscription is stored so that disposeEverything can end it once getLocation finishes.
        return suspendCoroutine { continuation ->
            locationPermissionDisposable = requester.request(LocationPermissionType.Foreground.Fine)
                .subscribe { outcome ->
                    when {
                        // onPermissionGranted runs before any GPS handling, so it fires even when
                        // turning GPS on later fails or the reading times out.
                        outcome.isAnyLevelAllowed() -> {
                            onPermissionGranted()
                            askForGPSOnAndGetCoordinates(activity, continuation)
                        }

                        // The settings route is taken only when the system will not ask again
                        // and the caller asked for direct settings or the modal. stream() opens the
                        // app settings and gives the level found when the user comes back.
                        outcome == PermissionLevel.DoNotAskAgain && (openAppSettings || showGoToSettingsModal) -> {
                            // One lambda serves both the direct settings path and the bottom
                            // sheet's settings button, so both give the same result when the user
                            // returns.
                            val openSettings = {
                                onAppSettingsOpened()
                                settingsDisposable = settingsResultStreamer.stream().subscribe { level ->
                                    if (level.isAnyLevelAllowed()) {
                                        onPermissionGranted()
                                        askForGPSOnAndGetCoordinates(activity, continuation)
                                    } else {
                                        continuation.resume(Result.failure(CurrentLocationFailure.PermissionDenied))
                                    }
                                }
                            }
                            // When both openAppSettings and showGoToSettingsModal are true,
                            // openAppSettings wins and no bottom sheet is shown.
                            if (openAppSettings) {
                                openSettings()
                            } else {
                                showGoToSettingsBottomSheet(
                                    bottomSheetModal,
                                    useBackgroundPermissionText,
                                    onGoToSettingsTap = openSettings,
                                    onCancelTap = {
                                        continuation.resume(Result.failure(CurrentLocationFailure.GoToSettingsCancelled))
                                    },
                                )
                            }
                        }

                        else -> {
                            // Covers every other outcome: a plain denial, and DoNotAskAgain when
                            // the caller asked for neither the settings page nor the modal.
                            continuation.resume(Result.failure(CurrentLocationFailure.PermissionDenied))
                        }
                    }
                }
        }
    }

    /**
     * Runs the permission, GPS and coordinate flow, then resolves the coordinates to a Location
     * and stores it as current. Every return path calls disposeEverything first.
     */
    internal suspend fun getLocation(
        setAsViewed: Boolean,
        showGoToSettingsModal: Boolean,
        openAppSettings: Boolean,
        useBackgroundPermissionText: Boolean,
        updateLocationConsent: Boolean = false,
        onAppSettingsOpened: () -> Unit = {},
        onPermissionGranted: () -> Unit = {},
    ): Result<Location, CurrentLocationFailure> {
        val coordinates =
            getCoordinates(showGoToSettingsModal, openAppSettings, useBackgroundPermissionText, onAppSettingsOpened, onPermissionGranted)

        // Runs after the permission flow, whatever its outcome, so the saved consent reflects the
        // permission level found after any prompts, even when getting coordinates failed.
        if (updateLocationConsent) updateConsent()
        when (coordinates) {
            is Result.Success -> Unit
            is Result.Failure -> {
                disposeEverything()
                return Result.failure(coordinates.value)
            }
        }

        try {
            // Only Success reaches this line, because Failure returned above.
            val (lat, lon) = coordinates.getOrThrow()
            val location = when (
                val response = locationRepository.fetchLocationWithCoordinates(
                    lat,
                    lon,
                    "city,locality"
                )
            ) {
                is Result.Success -> response.value
                is Result.Failure -> {
                    disposeEverything()
                    // A failed lookup in the location repository is reported as V3RequestFailed,
                    // whatever the repository's own error was.
                    return Result.failure(CurrentLocationFailure.V3RequestFailed)
                }
            }

            // The stored entry is marked current and its placeId is replaced with "current". That
            // fixed placeId is what updateAppStateWithCurrentLocation compares against.
            val contextLocation = location.toCurrentAppStateLocation()
            appStateRepository.updateAppStateWithCurrentLocation(
                contextLocation,
                setAsViewed
            )
            disposeEverything()
            return Result.success(location)
        } catch (e: Exception) {
            // Rethrows cancellation so that it propagates to the caller. Any other exception falls
            // through to V3RequestFailed below.
            if (e is CancellationException) {
                throw e
            }
            disposeEverything()
        }

        // Reached only after a non-cancellation exception was caught in the try block.
        return Result.failure(CurrentLocationFailure.V3RequestFailed)
    }

    /**
     * Null-safe, so a field that was never subscribed is skipped. The fields are not reset, so a
     * later call disposes the old references again.
     */
    private fun disposeEverything() {
        locationPermissionDisposable?.dispose()
        settingsDisposable?.dispose()
        locationDisposable?.dispose()
    }

    /**
     * Public entry point. Returns the resolved Location, or a failure such as RequestInProgress,
     * ConsentModalCancelled, or any failure from getLocation.
     */
    suspend operator fun invoke(
        setAsViewed: Boolean? = null,
        showLocationConsentPrompt: Boolean = false,
        saveConsentInModal: Boolean = true,
        showGoToSettings: Boolean = true,
        updateLocationConsent: Boolean = false,
        useBackgroundPermissionTest: Boolean = false,
        openAppSettings: Boolean = false,
        onAppSettingsOpened: () -> Unit = {},
        onConsentConfirmed: () -> Unit = {},
        onPermissionGranted: () -> Unit = {},
    ): Result<Location, CurrentLocationFailure> {
        // A null setAsViewed is worked out from app state: true when the viewed location is the
        // current one or when nothing is viewed. For example, a user viewing a saved city gets
        // false, so that city stays viewed.
        val setCurrentAsViewed =
            setAsViewed ?: (appState().isViewedLocationCurrent() || !appState().hasViewed())
        // The check runs after the app-state awaits above. A second overlapping call returns
        // RequestInProgress without touching the first.
        if (isRequestingLocation) {
            return Result.failure(CurrentLocationFailure.RequestInProgress)
        }
        isRequestingLocation = true
        // Whether any location permission is already granted decides between prompting and going
        // straight to getLocation.
        val location = try { when (permissionLevelReader.isAnyLevelAllowed()) {
            false -> {
                // Resumed either by the launched getLocation result or by the consent modal's
                // cancel or dismiss callback.
                suspendCoroutine { continuation ->
                    val resumeGetLocation = {
                        coroutine.launch {
                            continuation.resume(
                                getLocation(
                                    setCurrentAsViewed,
                                    showGoToSettings,
                                    openAppSettings,
                                    useBackgroundPermissionTest,
                                    updateLocationConsent,
                                    onAppSettingsOpened,
                                    onPermissionGranted
                                )
                            )
                        }
                    }
                    // The consent modal can appear only on the no-permission path. Confirming it
                    // calls onConsentConfirmed and then starts the location request.
                    if (showLocationConsentPrompt) {
                        privacyScreenRepository.consentModal(
                            bottomSheetModal,
                            Purpose.Permission.LOCATION,
                            saveConsent = saveConsentInModal,
                            onConfirm = {
                                onConsentConfirmed()
                                resumeGetLocation()
                            },
                            onCancel = {
                                isRequestingLocation = false
                                continuation.resume(Result.failure(CurrentLocationFailure.ConsentModalCancelled))
                            },
                            onDismissed = {
                                isRequestingLocation = false
                                continuation.resume(Result.failure(CurrentLocationFailure.ConsentModalCancelled))
                            },
                        )
                    } else {
                        resumeGetLocation()
                    }
                }
            }

            // Permission already exists, so onPermissionGranted fires here. getLocation gets the
            // default callbacks because no further grant or settings step can occur.
            true -> {
                onPermissionGranted()
                getLocation(
                    setCurrentAsViewed,
                    showGoToSettings,
                    openAppSettings,
                    useBackgroundPermissionTest,
                    updateLocationConsent
                )
            }
        } } finally {
            // Cleared once either branch has produced a result or the call has ended early.
            isRequestingLocation = false
        }
        return location
    }

    /**
     * Converts the Location into an app-state entry marked current, with its placeId replaced by
     * "current".
     */
    private fun Location.toCurrentAppStateLocation(): AppState.Location {
        return toAppStateLocation(
            isCurrent = true
        ).copy(placeId = "current")
    }

    private suspend fun AppStateRepository.updateAppStateWithCurrentLocation(
        contextLocation: AppState.Location,
        setAsViewed: Boolean,
    ) {
        // Builds the new app state from the old one inside a single update call.
        update(inspectInfo()) {
            // The new current location always goes first, replacing any previous current one.
            val newSavedLocations = if (hasCurrent()) {
                val remainingLocations = savedLocations.toMutableList()
                // Relies on hasCurrent meaning that savedLocations holds an entry with isCurrent
                // set. indexOfFirst returns -1 when there is none.
                val removeIndex = remainingLocations.indexOfFirst { it.isCurrent }
                remainingLocations.removeAt(removeIndex)
                (listOf(contextLocation) + remainingLocations).toPersistentList()
            } else {
                (listOf(contextLocation) + savedLocations).toPersistentList()
            }
            // There are three cases. Viewing is requested, so the new location becomes viewed. The
            // viewed entry is current but its placeId differs from "current", so it is kept with
            // isCurrent cleared. Otherwise the viewed location is left unchanged.
            val newViewedLocation = when {
                setAsViewed -> contextLocation
                viewedLocation?.isCurrent == true && viewedLocation.placeId != contextLocation.placeId -> {
                    viewedLocation.copy(isCurrent = false)
                }
                else -> viewedLocation
            }
            copy(
                currentLocation = contextLocation,
                viewedLocation = newViewedLocation,
                savedLocations = newSavedLocations
            )
        }
    }

    /**
     * Saves a device consent with the current permission status and the present time, linked to
     * the privacy purpose whose permission matches location. It then copies the same permission
     * status into the app state's locationConsent.
     */
    private suspend fun updateConsent() {
        val purpose = appState().privacyPurposes
            .firstOrNull { it.permission == Purpose.Permission.LOCATION.key }
        upsxLib.saveConsent(
            Consent(
                ConsentType.DEVICE,
                purpose?.purposeId ?: "",
                permissionLevelReader.isAnyLevelAllowed(),
                Date(),
                true
            ), appState().hasSubscriptions()
        )

        // Reads the permission level again rather than reusing the value saved above, so the two
        // are read separately.
        appStateRepository.update(inspectInfo()) {
            copy(locationConsent = permissionLevelReader.isAnyLevelAllowed())
        }
    }
}
