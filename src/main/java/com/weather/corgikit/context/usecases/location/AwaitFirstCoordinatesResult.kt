/*
 * Converts the use case's first coordinates into a success, or into a TimedOut failure when it
 * yields null.
 */
package com.weather.corgikit.context.usecases.location

import com.weather.util.Result

private suspend fun awaitFirstCoordinatesResult(
    useCase: CurrentLocationUseCase
): Result<Pair<Double, Double>, CurrentLocationFailure.TimedOut> {
    return useCase.awaitFirstCoordinates()?.let { Result.success(it) } ?: Result.failure(CurrentLocationFailure.TimedOut)
}
