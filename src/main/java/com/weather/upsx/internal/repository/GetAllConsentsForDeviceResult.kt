/*
 * Fetches device consents using the stored endpoint id, which must already be set.
 */
package com.weather.upsx.internal.repository

import com.weather.upsx.model.Consent

internal suspend fun MainProfileRepository.getAllConsentsForDeviceResult(): Result<List<Consent>> {
    // checkNotNull throws IllegalStateException when no endpoint id is stored, instead of
    // returning a failed Result.
    return profileService.getConsentsForDevice(checkNotNull(dataStore.getEndpointId()))
}
