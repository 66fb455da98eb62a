/*
 * Records a device consent under the current endpoint ID; if that lookup fails, checkNotNull
 * throws instead of a failed Result.
 */
package com.weather.upsx.internal.repository

import com.weather.upsx.model.Consent

internal suspend fun MainProfileRepository.saveDeviceConsent3(consent: Consent): Result<Unit> =
    profileService.setConsentForDevice(
        endpointId = checkNotNull(getEndpointId().getOrNull()),
        consent = consent
    )
