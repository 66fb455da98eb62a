package com.weather.upsx.internal.repository

import com.weather.upsx.model.AppPartner

/**
 * Get all the app partners for the given app and endpoint.
 */
internal suspend fun MainProfileRepository.getAppPartnersResult(appId: String, endpointId: String): Result<List<AppPartner>> {
    // Both ids come from the caller; the dataStore is not consulted.
    return profileService.getAppPartners(appId, endpointId)
}
