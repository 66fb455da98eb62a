package com.weather.corgikit.sdui.rendernodes.notification.usecase

import com.weather.upsx.UpsxLib
import com.weather.upsx.model.AlertSubscription

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class GetAllAlertSubscriptionsUseCase(
    private val upsxLib: UpsxLib
) {
    private val mutex = Mutex()
    private var allSubscriptions: List<AlertSubscription>? = null

    /**
     * Clear the cached subscriptions
     */
    fun clear() {
        allSubscriptions = null
    }

    /**
     * Retrieves the user's alert subscriptions via the UPSX API, caching them after the first success.
     * @return The result, either success with a list of subscriptions or failure with an exception.
     */
    suspend fun getAllAlertSubscriptions() = mutex.withLock {
        // A cached empty list is still non-null, so it is returned without calling UPSX again.
        allSubscriptions?.let {
            return@withLock Result.success(it)
        } ?: run {
            val result = upsxLib.getAllAlertSubscriptions()
            // Failures are not cached, so the next call retries. The mutex keeps concurrent first
            // calls from fetching twice.
            if (result.isSuccess) {
                allSubscriptions = result.getOrNull()
            }
            return@withLock result
        }
    }
}
