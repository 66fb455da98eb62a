/*
 * Reacts to the permission level reported while getting coordinates by picking one way to finish
 * the location request. When the user has chosen not to be asked again, the two flags pick between
 * opening the device settings, showing a bottom sheet that points there, or failing. A denied or
 * unknown level fails at once. Other levels go on to GPS and coordinates. On every path except the
 * immediate failures, the continuation is handed to another callback, which is left to complete
 * the request.
 */
package com.weather.corgikit.context.usecases.location

import com.weather.corgikit.sdui.actions.DeviceAppSettings
import com.weather.corgikit.view.CorgiActivity
import com.weather.permissions.PermissionLevel
import com.weather.util.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Handles the permission level returned while getting coordinates.
 *
 * Without permission the user may be sent to the app settings or shown a bottom sheet pointing there;
 * otherwise [continuation] is resumed with a failure. Any other level continues with getting the coordinates.
 */
internal class CurrentLocationUseCaseGetCoordinatesLambda(
    private val openAppSettings: Boolean,
    private val onAppSettingsOpened: () -> Unit,
    private val useCase: CurrentLocationUseCase,
    private val showGoToSettingsModal: Boolean,
    private val useBackgroundPermissionText: Boolean,
    private val continuation: Continuation<Result<Pair<Double, Double>, CurrentLocationFailure>>,
    private val onPermissionGranted: () -> Unit,
    private val activity: CorgiActivity
) : (PermissionLevel?) -> Unit {
    override fun invoke(permission: PermissionLevel?) {
        when (permission) {
            PermissionLevel.DoNotAskAgain -> {
                if (openAppSettings) {
                    // Opens the device app settings screen. This call does not report the outcome;
                    // the permission result is picked up from the settings result stream
                    // subscribed to below.
                    DeviceAppSettings("deviceAppSettings")()
                    onAppSettingsOpened()

                    // Stores the subscription on the use case by overwriting settingsDisposable,
                    // so the use case holds the handle. The settings result callback gets the
                    // continuation and is left to complete it.
                    useCase.settingsDisposable = useCase.settingsResultStreamer
                        .stream()
                        .subscribe(
                            CurrentLocationUseCaseSettingsResultLambda(
                                continuation = continuation,
                                onPermissionGranted = onPermissionGranted,
                                useCase = useCase,
                                activity = activity
                            )
                        )
                } else if (showGoToSettingsModal) {
                    // Both bottom sheet callbacks receive the same continuation, so the outcome is
                    // left to whichever action the user takes.
                    useCase.bottomSheetModal.showGoToSettingsBottomSheet(
                        useBackgroundPermissionText,
                        CurrentLocationUseCaseGoToSettingsLambda(
                            onAppSettingsOpened = onAppSettingsOpened,
                            useCase = useCase,
                            continuation = continuation,
                            onPermissionGranted = onPermissionGranted,
                            activity = activity
                        ),
                        CurrentLocationUseCaseGoToSettingsDismissLambda(
                            continuation = continuation
                        )
                    )
                } else {
                    continuation.resume(Result.failure(CurrentLocationFailure.PermissionDenied))
                }
            }
            // These levels fail straight away, with no settings prompt, whatever openAppSettings
            // and showGoToSettingsModal are set to.
            PermissionLevel.Denied, PermissionLevel.Unknown -> {
                continuation.resume(Result.failure(CurrentLocationFailure.PermissionDenied))
            }
            else -> {
                // Runs before the GPS request, so callers learn of the grant even if turning GPS
                // on or getting coordinates goes wrong afterwards.
                onPermissionGranted()
                useCase.askForGPSOnAndGetCoordinates(activity, continuation)
            }
        }
    }
}
