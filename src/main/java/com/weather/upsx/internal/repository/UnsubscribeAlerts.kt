/*
 * Forwards the given alert ids to the profile service's unsubscribe call unchanged.
 */
package com.weather.upsx.internal.repository

internal suspend fun MainProfileRepository.unsubscribeAlertsFromUpsx(
    alertIds: List<String>,
): Result<Unit> = profileService.unsubscribeAlerts(alertIds)
