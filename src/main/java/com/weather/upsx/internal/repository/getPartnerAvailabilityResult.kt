/*
 * Asks the profile service whether the named partner is available and returns that Result
 * unchanged.
 */
package com.weather.upsx.internal.repository

import com.weather.upsx.model.AvailablePartner

internal  suspend fun MainProfileRepository.getPartnerAvailabilityResult(partner: String): Result<AvailablePartner> {
    val result = profileService.getPartnerAvailability(partner)
    return result

}
