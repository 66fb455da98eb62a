/*
 * Sends the demographics to the repository's profile service and returns that call's Result.
 */
package com.weather.upsx.internal.repository

import com.weather.upsx.model.UserDemographics

internal suspend fun saveUserDemographicsResult(
    repository: MainProfileRepository,
    demographics: UserDemographics
): Result<Unit> = repository.profileService.saveUserDemographics(demographics)
