/*
 * Reports whether any alert subscriptions exist, using the cached lookup it wraps.
 */
package com.weather.corgikit.sdui.rendernodes.notification.usecase

class AlertSubscriptionUseCase(
    private val getAllAlertSubscriptionsUseCase: GetAllAlertSubscriptionsUseCase
) {
    fun clear() = getAllAlertSubscriptionsUseCase.clear()

    suspend fun hasAlertSubscriptions(): Boolean {
        val result = getAllAlertSubscriptionsUseCase.getAllAlertSubscriptions()
        // A failed lookup, a null list or an empty list all give false.
        return result.isSuccess && !result.getOrNull().isNullOrEmpty()
    }
}
