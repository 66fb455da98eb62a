/*
 * Passes a device consent with the endpoint ID to the profile service; a missing endpoint ID
 * throws rather than failing the Result.
 */
package com.weather.upsx.internal.repository

import com.weather.upsx.model.Consent

internal suspend fun MainProfileRepository.saveDeviceConsent4(consent: Consent): Result<Unit> =
    profileService.setConsentForDevice(
        endpointId = checkNotNull(getEndpointId().getOrNull()),
        consent = consent
    )
