/*
 * Action that ends the pending location request with a GoToSettingsCancelled failure, the
 * counterpart to OpenAppSettingsAction.
 */
package com.weather.corgikit.context.usecases.location

import com.weather.util.Result

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

private class SettingsCancelledAction(
    private val continuation: Continuation<Result<Pair<Double, Double>, out CurrentLocationFailure>>
) : () -> Unit {
    override fun invoke() {
        continuation.resume(Result.failure(CurrentLocationFailure.GoToSettingsCancelled))
    }
}
