/*
 * Sends app partners to the profile service along with app version, app ID and endpoint ID; if any
 * lookup fails, checkNotNull throws instead of returning a failed Result.
 */
package com.weather.upsx.internal.repository

import com.weather.upsx.model.AppPartner

internal suspend fun MainProfileRepository.saveAppPartners(
    partners: List<AppPartner>
): Result<Unit> = profileService.saveAppPartners(
    appVersion = checkNotNull(appInfoProvider.getAppVersion().getOrNull()),
    appId = checkNotNull(appInfoProvider.getAppId().getOrNull()),
    endpointId = checkNotNull(getEndpointId().getOrNull()),
    partners = partners
)
