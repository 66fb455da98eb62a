/*
 * Passes a routine notification subscription straight to the profile service. The only change is
 * to the culture string, which is converted to an alert locale and then back to a culture.
 */
package com.weather.upsx.internal.repository

import com.weather.upsx.internal.repository.service.upsx.model.toAlertLocale
import com.weather.upsx.internal.repository.service.upsx.model.toCulture

internal suspend fun MainProfileRepository.subscribeRoutineNotificationAction(
    routineId: String,
    alertingAppId: String,
    endpointId: String,
    deviceAddress: String,
    units: Int,
    culture: String,
): Result<String> =
    profileService.subscribeRoutineNotification(
        routineId = routineId,
        appId = alertingAppId,
        endpointId = endpointId,
        deviceAddress = deviceAddress,
        units = units,
        culture = culture.toAlertLocale().toCulture(),
    )
