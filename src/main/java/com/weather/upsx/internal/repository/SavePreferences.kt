/*
 * Passes user preferences straight to the profile service and returns its Result unchanged.
 */
package com.weather.upsx.internal.repository

import com.weather.upsx.model.UserPreferences

internal suspend fun MainProfileRepository.savePreferences(
    preferences: UserPreferences
): Result<Unit> = profileService.savePreferences(preferences)
