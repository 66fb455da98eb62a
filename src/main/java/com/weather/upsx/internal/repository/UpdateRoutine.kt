package com.weather.upsx.internal.repository

import com.weather.upsx.model.RoutinePayload

/**
 * Request that UPS service update a routine item with the values given in the payload.
 *
 * @param routineId ID of the routine item in the UpsxProfile for the user to update.
 * @param payload The RoutinePayload to update the existing routine.
 */
internal suspend fun MainProfileRepository.updateRoutineInUpsx(
    routineId: String,
    payload: RoutinePayload,
): Result<RoutinePayload> = profileService.updateRoutine(routineId, payload)
