/*
 * Fetches the routine with the given id and passes the service's Result straight through.
 */
package com.weather.upsx.internal.repository

import com.weather.upsx.model.RoutinePayload

internal  suspend fun MainProfileRepository.getRoutineResult(routineId: String): Result<RoutinePayload> {
    val result = profileService.getRoutine(routineId)
    return result

}
