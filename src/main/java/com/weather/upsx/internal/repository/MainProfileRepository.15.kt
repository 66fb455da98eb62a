package com.weather.upsx.internal.repository

import com.weather.purchases.api.DeviceSubscriptionProvider
import com.weather.upsx.internal.repository.datastore.ProfileDataStore
import com.weather.upsx.logging.LoggingMetaTags
import com.weather.upsx.model.Cookies
import com.weather.util.logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

internal class MainProfileRepository internal constructor(
    private val logger: Logger,
    private val deviceSubscriptionsProvider: DeviceSubscriptionProvider,
    private val dataStore: ProfileDataStore,
) : ProfileRepository {

    override suspend fun getCookies(): Result<Cookies> = Result.success(dataStore.getCookies())

    fun getDeviceSubscriptionsProvider() = deviceSubscriptionsProvider

    /**
     * Reads the data store on the IO dispatcher, and reports every outcome, including a missing
     * id, as a Result rather than throwing.
     */
    override suspend fun getEndpointId(): Result<String> = withContext(Dispatchers.IO) {
        try {
            val endpointId = dataStore.getEndpointId()
            val upsx = LoggingMetaTags.upsx
            // Build the message only when at least one adapter accepts this tag
            if (logger.adapters.any { it.filter.d(TAG, upsx) }) {
                val message = "getEndpointId; endpointId=$endpointId"
                for (adapter in logger.adapters) {
                    if (adapter.filter.d(TAG, upsx)) {
                        adapter.d(TAG, upsx.distinct(), message)
                    }
                }
            }
            // A null id becomes EndpointIdNotFound, never a success.
            if (endpointId != null) {
                Result.success(endpointId)
            } else {
                Result.failure(ProfileException(ProfileException.Type.EndpointIdNotFound))
            }
        } catch (e: Throwable) {
            // Catching Throwable also catches CancellationException; this rethrows it if the
            // coroutine was cancelled, so cancellation propagates instead of becoming a failed
            // Result.
            ensureActive()
            Result.failure(e.asProfileException("getEndpointId"))
        }
    }

    private companion object {
        const val TAG = "MainProfileRepository"
    }
}
