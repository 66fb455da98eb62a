/*
 * Saves a user consent keyed by this endpoint's ID; a failed endpoint lookup throws
 * IllegalStateException instead of returning a failed Result.
 */
package com.weather.upsx.internal.repository

import com.weather.upsx.model.Consent

internal suspend fun MainProfileRepository.saveUserConsent5(consent: Consent): Result<Unit> {
    return profileService.setConsentForUser(
        endpointId = checkNotNull(getEndpointId().getOrNull()),
        consent = consent
    )
}
