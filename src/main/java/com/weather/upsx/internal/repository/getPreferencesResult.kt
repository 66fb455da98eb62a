/*
 * Loads the user's preferences from the profile service and returns its Result as is.
 */
package com.weather.upsx.internal.repository

import com.weather.upsx.model.UserPreferences

internal  suspend fun MainProfileRepository.getPreferencesResult(): Result<UserPreferences> {
    val result = profileService.getPreferences()
    return result

}
