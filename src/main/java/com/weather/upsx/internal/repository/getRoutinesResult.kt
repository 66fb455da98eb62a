/*
 * Fetches the profile's routines and returns the service's list Result without changing it.
 */
package com.weather.upsx.internal.repository

import com.weather.upsx.model.RoutinePayload

internal  suspend fun MainProfileRepository.getRoutinesResult(): Result<List<RoutinePayload>> {
    val result = profileService.getRoutines()
    return result

}
