/*
 * Passes the flight reminder lead hours to the profile service, returning its Result.
 */
package com.weather.upsx.internal.repository

internal suspend fun updateFlightReminderLeadHoursResult(
    repository: MainProfileRepository,
    leadHours: List<Int>
): Result<Unit> = repository.profileService.updateFlightReminderLeadHours(leadHours)
