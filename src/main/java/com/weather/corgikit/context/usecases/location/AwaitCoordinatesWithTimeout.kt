/*
 * Waits for the use case's first coordinates within a time limit and resumes the given
 * continuation with the outcome. A caller suspended elsewhere therefore receives either
 * coordinates or a TimedOut failure from this one point.
 */
package com.weather.corgikit.context.usecases.location

import com.weather.util.Result
import com.weather.util.coroutines.withTimeoutOrDefault

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

private suspend fun awaitCoordinatesWithTimeout(
    useCase: CurrentLocationUseCase,
    continuation: Continuation<Result<Pair<Double, Double>, out CurrentLocationFailure>>
) {
    // Falls back to TimedOut when no coordinates arrive within 15 seconds
    continuation.resume(
        withTimeoutOrDefault(15 * 1000L,
            Result.failure(CurrentLocationFailure.TimedOut)
        ) {
            // A null from awaitFirstCoordinates also maps to TimedOut, so the caller cannot tell
            // an expired wait from an empty result.
            awaitFirstCoordinatesResult(useCase)
        }
    )
}
