/*
 * Returns the profile service's consent Result for the device, keyed by the stored endpoint id.
 */
package com.weather.upsx.internal.repository

import com.weather.upsx.model.Consent

internal  suspend fun MainProfileRepository.getDeviceConsentsResult(): Result<List<Consent>> {
    // A missing endpoint id throws NullPointerException here instead of producing a failed Result.
    val result = profileService.getConsentsForDevice(dataStore.getEndpointId()!!)
    return result

}
