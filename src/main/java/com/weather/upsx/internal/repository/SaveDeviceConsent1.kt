/*
 * Saves a device consent for this endpoint; a failed endpoint lookup throws rather than returning
 * a failed Result.
 */
package com.weather.upsx.internal.repository

import com.weather.upsx.model.Consent

internal suspend fun MainProfileRepository.saveDeviceConsent1(consent: Consent): Result<Unit> =
    profileService.setConsentForDevice(
        endpointId = checkNotNull(getEndpointId().getOrNull()),
        consent = consent
    )
