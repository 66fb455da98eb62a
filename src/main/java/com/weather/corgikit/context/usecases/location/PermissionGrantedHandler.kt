/*
 * Maps a permission level to the next step of a pending location request. A refusal resumes the
 * continuation with PermissionDenied. Any other level reports the grant and passes the same
 * continuation to the use case's GPS-and-coordinates step.
 */
package com.weather.corgikit.context.usecases.location

import com.weather.corgikit.view.CorgiActivity
import com.weather.permissions.PermissionLevel
import com.weather.util.Result

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

private class PermissionGrantedHandler(
    private val continuation: Continuation<Result<Pair<Double, Double>, out CurrentLocationFailure>>,
    private val onPermissionGranted: () -> Unit,
    private val useCase: CurrentLocationUseCase,
    private val activity: CorgiActivity
) : (PermissionLevel?) -> Unit {
    override fun invoke(result: PermissionLevel?) {
        when (result) {
            PermissionLevel.DoNotAskAgain,
            PermissionLevel.Denied,
            PermissionLevel.Unknown -> {
                // DoNotAskAgain and Unknown are treated as a denial, just like Denied.
                continuation.resume(Result.failure(CurrentLocationFailure.PermissionDenied))
            }
            else -> {
                // Null reaches this branch too. The grant callback fires before the GPS step, and
                // the continuation is passed on here rather than resumed.
                onPermissionGranted.invoke()
                useCase.askForGPSOnAndGetCoordinates(
                    activity,
                    continuation
                )
            }
        }
    }
}
