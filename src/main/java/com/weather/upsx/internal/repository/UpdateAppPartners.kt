package com.weather.upsx.internal.repository

import com.weather.upsx.model.AppPartner

/**
 * Update user opt-in preferences of app partners, sent together with the app version, app id
 * and endpoint id.
 *
 * @param partners A list of app partners that the user agreed to share weather data with.
 */
internal suspend fun MainProfileRepository.updateAppPartnersInUpsx(partners: List<AppPartner>): Result<Unit> {
    // Each value must be present: a missing one throws IllegalStateException instead of returning
    // a failed Result, before any request.
    val appVersion = checkNotNull(appInfoProvider.getAppVersion().getOrNull())
    val appId = checkNotNull(appInfoProvider.getAppId().getOrNull())
    val endpointId = checkNotNull(getEndpointId().getOrNull())

    return profileService.updateAppPartners(appVersion, appId, endpointId, partners)
}
