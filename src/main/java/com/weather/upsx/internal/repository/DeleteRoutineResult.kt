/*
 * Deletes a routine by id, returning the profile service's Result unchanged.
 */
package com.weather.upsx.internal.repository

internal suspend fun MainProfileRepository.deleteRoutineResult(routineId: String): Result<Unit> {
    return profileService.deleteRoutine(routineId)
}
