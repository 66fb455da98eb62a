/*
 * Forwards a flight reminder subscription to the profile service and returns its String Result.
 */
package com.weather.upsx.internal.repository

/**
 * Arguments pass through by name, with alertingAppId renamed to the service's appId.
 */
internal suspend fun subscribeFlightReminderResult(
    repository: MainProfileRepository,
    leadHours: List<Int>,
    alertingAppId: String,
    endpointId: String,
    deviceAddress: String,
    units: Int,
    culture: String
): Result<String> = repository.profileService.subscribeFlightReminder(
    leadHours = leadHours,
    appId = alertingAppId,
    endpointId = endpointId,
    deviceAddress = deviceAddress,
    units = units,
    culture = culture
)
