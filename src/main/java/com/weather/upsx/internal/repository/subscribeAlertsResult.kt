/*
 * Subscribes alerts through the repository's profile service and returns its Result of
 * AlertSubscriptionResult list.
 */
package com.weather.upsx.internal.repository

import com.weather.upsx.model.AlertSubscription
import com.weather.upsx.model.AlertSubscriptionResult

/**
 * Arguments are renamed on the way: alertingAppId becomes appId, and the subscription list becomes
 * alertSubscriptions.
 */
internal suspend fun subscribeAlertsResult(
    repository: MainProfileRepository,
    alertSubscriptionsWithDeviceAddress: List<AlertSubscription>,
    alertingAppId: String,
    endpointId: String
): Result<List<AlertSubscriptionResult>> = repository.profileService.subscribeAlerts(
    alertSubscriptions = alertSubscriptionsWithDeviceAddress,
    appId = alertingAppId,
    endpointId = endpointId
)
