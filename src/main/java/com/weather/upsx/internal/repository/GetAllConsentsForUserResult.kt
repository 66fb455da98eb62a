/*
 * Fetches user consents by the stored endpoint id; a missing id throws IllegalStateException
 * rather than yielding a failure Result.
 */
package com.weather.upsx.internal.repository

import com.weather.upsx.model.Consent

internal suspend fun MainProfileRepository.getAllConsentsForUserResult(): Result<List<Consent>> {
    return profileService.getConsentsForUser(checkNotNull(dataStore.getEndpointId()))
}
