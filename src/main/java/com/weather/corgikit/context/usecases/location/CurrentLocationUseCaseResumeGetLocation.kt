/*
 * Bridges the suspending location lookup to a caller that waits on a Continuation. It awaits the
 * use case's getLocation with the given flags, then resumes the continuation with whatever result
 * comes back, success or failure.
 */
package com.weather.corgikit.context.usecases.location

import com.weather.location.model.Location
import com.weather.util.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Gets the location through [useCase] and resumes [continuation] with the result.
 */
internal suspend fun resumeGetLocation(
    continuation: Continuation<Result<Location, CurrentLocationFailure>>,
    useCase: CurrentLocationUseCase,
    setCurrentAsViewed: Boolean,
    showGoToSettings: Boolean,
    openAppSettings: Boolean,
    useBackgroundPermissionTest: Boolean,
    updateLocationConsent: Boolean,
    onAppSettingsOpened: () -> Unit,
    onPermissionGranted: () -> Unit
) {
    // Flags pass through unchanged; useBackgroundPermissionTest feeds the
    // useBackgroundPermissionText parameter.
    continuation.resume(
        useCase.getLocation(
            setAsViewed = setCurrentAsViewed,
            showGoToSettingsModal = showGoToSettings,
            openAppSettings = openAppSettings,
            useBackgroundPermissionText = useBackgroundPermissionTest,
            updateLocationConsent = updateLocationConsent,
            onAppSettingsOpened = onAppSettingsOpened,
            onPermissionGranted = onPermissionGranted
        )
    )
}
