/*
 * Removes every alert subscription whose target coordinates equal the given string exactly. A
 * failure to load subscriptions is returned as it is; otherwise the unsubscribe call's result is
 * returned, and on success the cached subscription list is cleared so the next read fetches it anew.
 */
package com.weather.corgikit.sdui.rendernodes.notification.usecase

import com.weather.upsx.UpsxLib

class UnsubscribeNotificationForLocationUseCase(
    private val upsxLib: UpsxLib,
    private val getAllAlertSubscriptionsUseCase: GetAllAlertSubscriptionsUseCase,
) {

    suspend operator fun invoke(latlng: String): Result<Unit> {
        // Unsubscribe for this filter
        val allAlertSubscriptions = getAllAlertSubscriptionsUseCase.getAllAlertSubscriptions().getOrElse {
            return Result.failure(it)
        }
        return allAlertSubscriptions
            .filter { it.target?.latlon == latlng }
            .mapNotNull { it.id }.let { subscriptionIds ->
                upsxLib.unsubscribeAlerts(subscriptionIds)
            }.onSuccess { getAllAlertSubscriptionsUseCase.clear() }
    }
}
