/*
 * Fetches alert subscriptions for the given endpoint id, forwarding the profile service's Result
 * without any transformation.
 */
package com.weather.upsx.internal.repository

import com.weather.upsx.model.AlertSubscription

internal suspend fun MainProfileRepository.getAllAlertSubscriptionsResult(endpointId: String): Result<List<AlertSubscription>> {
    return this.profileService.getAlertSubscriptions(endpointId)
}
