package com.weather.upsx.internal.repository

import com.weather.upsx.model.Coordinate

/**
 * Updates the device location for alerts.
 *
 * @param deviceLocation The lat/lon coordinates of the device.
 */
internal suspend fun MainProfileRepository.updateAlertsDeviceLocationInUpsx(
    deviceLocation: Coordinate,
): Result<Unit> {
    // A missing endpoint id throws IllegalStateException instead of returning a failed Result.
    val endpointId = checkNotNull(getEndpointId().getOrNull())

    return profileService.updateDeviceLocation(endpointId, deviceLocation)
}
