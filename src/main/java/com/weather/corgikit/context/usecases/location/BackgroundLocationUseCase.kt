/*
 * Requests "allow all the time" location permission and reports the outcome as a Result. invoke
 * returns success at once when that level and GPS are already on, then uses the inProgress flag to
 * turn away overlapping calls. If foreground permission is granted and GPS is on, it asks for
 * background fine permission or opens app settings. Otherwise it first runs CurrentLocationUseCase
 * and then asks for background only on an explicit request. Opening settings suspends until the
 * app starts again, and the final result comes from reading the permission level once more.
 */
package com.weather.corgikit.context.usecases.location

import android.annotation.SuppressLint
import com.weather.corgikit.location.GPSEnabler
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.actions.DeviceAppSettings
import com.weather.corgikit.view.SafeLocationPermissionRequester
import com.weather.permissions.ApiUtils
import com.weather.permissions.LocationPermissionType
import com.weather.permissions.PermissionLevel
import com.weather.permissions.PermissionLevelReader
import com.weather.util.android.ApplicationLifeCycleFlow
import com.weather.util.logging.Logger
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.rx2.await

class BackgroundLocationUseCase(
    private val currentLocationUseCase: CurrentLocationUseCase,
    private val permissionLevelReader: PermissionLevelReader,
    private val safeLocationPermissionRequester: SafeLocationPermissionRequester,
    private val applicationLifeCycleFlow: ApplicationLifeCycleFlow,
    private val gpsEnabler: GPSEnabler,
    private val logger: Logger,
) {

    /**
     * Set for the duration of invoke so a second call made while the first is suspended fails with
     * BackgroundLocationUseCaseException; the finally block resets it.
     */
    private var inProgress: Boolean = false

    @SuppressLint("NewApi")
    suspend operator fun invoke(
        setAsViewed: Boolean? = null,
        showLocationConsentPrompt: Boolean = false,
        updateLocationConsent: Boolean = false,
        openAppSettings: Boolean = true,
        showGoToSettings: Boolean = false,
        explicitBackgroundLocationRequest: Boolean = false, // Will request background location even if current location is already up
        onAppSettingsOpened: () -> Unit = {},
    ): Result<Unit> {
        val logTags = LoggingMetaTags.location

        // This check runs before the in-progress guard, so an already satisfied state returns
        // success even while another call is pending.
        if (permissionLevelReader.isAllowAllTheTime && gpsEnabler.isGPSOn()) {
            logDebug("allow all the time already granted", logTags)
            return Result.success(Unit)
        }
        if (inProgress) {
            logDebug("request in progress", logTags)
            return Result.failure(BackgroundLocationUseCaseException())
        } else {
            inProgress = true
        }
        try {
        // The flag is already set here; the finally below clears it on every exit, this early
        // return included.
        val safeLocationPermissionRequester = safeLocationPermissionRequester.get()
        if (safeLocationPermissionRequester == null) {
            logError("LocationPermissionRequester unavailable — activity destroyed mid-flight", logTags)
            inProgress = false
            return Result.failure(BackgroundLocationUseCaseException())
        }

        // checking when the DoNotAskAgain is true we are opening the app settings
        if (!permissionLevelReader.isDenied && !permissionLevelReader.isUnknown && gpsEnabler.isGPSOn()) {
            // A DoNotAskAgain answer sends the user to settings, and any other answer is left as
            // is; onAppSettingsOpened fires before the dialog even if settings never open.
            if (permissionLevelReader.isOnlyWhileInUse) {
                onAppSettingsOpened()
                when (safeLocationPermissionRequester.request(LocationPermissionType.Background.Fine).await()) {
                    PermissionLevel.DoNotAskAgain -> openAppSettings()
                    else -> {
                        // do nothing
                    }
                }
            } else if (permissionLevelReader.doNotAskAgain) {
                // Here the level is granted but not while-in-use, and the reader reports
                // doNotAskAgain, so settings open directly without showing a dialog.
                onAppSettingsOpened()
                openAppSettings()
            }
        } else {
            // Reached when foreground permission is denied or unknown, or when GPS is off.
            logDebug("request current location", logTags)
            currentLocationUseCase(
                setAsViewed = setAsViewed,
                showLocationConsentPrompt = showLocationConsentPrompt,
                showGoToSettings = showGoToSettings,
                updateLocationConsent = updateLocationConsent,
                useBackgroundPermissionTest = true,
                openAppSettings = openAppSettings, // whether to open app settings page
                onAppSettingsOpened = onAppSettingsOpened
            )
            // Unlike the branch above, a while-in-use level leads to the background prompt only
            // when the caller sets explicitBackgroundLocationRequest.
            if (permissionLevelReader.isOnlyWhileInUse && explicitBackgroundLocationRequest) {
                onAppSettingsOpened()
                when (safeLocationPermissionRequester.request(LocationPermissionType.Background.Fine).await()) {
                    PermissionLevel.DoNotAskAgain -> openAppSettings()
                    else -> {
                        // do nothing
                    }
                }
            }
        }

        // The outcome depends only on the reader after all prompts: declining foreground gives
        // failure, while granting only while-in-use still gives success.
        return if (permissionLevelReader.isDenied || permissionLevelReader.isUnknown) {
            logDebug("Foreground Location permission is required", logTags)
            inProgress = false
            Result.failure(BackgroundLocationUseCaseException())
        } else {
            // On API levels above 28, not reaching all-the-time only produces a debug log and does
            // not turn the result into a failure.
            if (!permissionLevelReader.isAllowAllTheTime && !ApiUtils.is28AndBelow()) {
                logDebug("Permission Level after requesting background permission: ${permissionLevelReader.isAllowAllTheTime}", logTags)
            }
            inProgress = false
            Result.success(Unit)
        }
        } finally {
            // Also runs when await throws or the coroutine is cancelled, so the flag cannot stay
            // set.
            inProgress = false
        }
    }

    /**
     * Callers resume only after the user comes back; if the app never returns to the foreground,
     * this stays suspended.
     */
    private suspend fun openAppSettings() {
        DeviceAppSettings("deviceAppSettings")()
        // drop first onStart, because the app is already started and we need to detect when the
        // user comes back from Settings
        applicationLifeCycleFlow.onStart.drop(1).first()
    }

    /**
     * Each adapter's filter decides whether it logs, and duplicate tags are removed before the
     * message is passed on.
     */
    private fun logDebug(message: String, tags: List<String>) {
        logger.adapters.forEach {
            if (it.filter.d(TAG, tags)) {
                it.d(TAG, tags.distinct(), message)
            }
        }
    }

    private fun logError(message: String, tags: List<String>) {
        logger.adapters.forEach {
            if (it.filter.e(TAG, tags)) {
                it.e(TAG, tags.distinct(), null, message)
            }
        }
    }

    companion object {
        /**
         * Exactly 23 characters long, which is the tag length limit that Android Log applies on
         * older API levels.
         */
        private const val TAG = "BackgroundLocationUseCa"
    }

    /**
     * Carries no message or cause, so the reason for a failure shows up only in the debug or error
     * logs.
     */
    class BackgroundLocationUseCaseException : Exception()
}
