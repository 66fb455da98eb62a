package com.weather.upsx.internal.repository

import com.weather.upsx.internal.providers.EndpointIdProvider
import com.weather.upsx.internal.repository.datastore.ClearableItem
import com.weather.upsx.internal.repository.datastore.ProfileDataStore
import com.weather.upsx.logging.LoggingMetaTags
import com.weather.upsx.model.AlertSubscription
import com.weather.upsx.model.Consent
import com.weather.upsx.model.CurrentUserType
import com.weather.upsx.model.RoutinePayload
import com.weather.upsx.model.SegmentMetrics
import com.weather.upsx.model.UserSegments
import com.weather.util.logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext

class MainProfileRepository(
    private val logger: Logger,
    private val dataStore: ProfileDataStore,
    private val endpointIdProvider: EndpointIdProvider,
) : ProfileRepository {
    companion object

    private val _alertSubscriptionsFlow: MutableSharedFlow<List<AlertSubscription>> by lazy {
        // With no replay, emit does not suspend while this buffer has room; if no one is
        // collecting, the value is dropped and later subscribers do not see it.
        MutableSharedFlow(extraBufferCapacity = 32)
    }

    private val _consentsFlow: MutableSharedFlow<List<Consent>> by lazy {
        MutableSharedFlow(extraBufferCapacity = 32)
    }

    private val _routinesFlow: MutableSharedFlow<List<RoutinePayload>> by lazy {
        MutableSharedFlow(extraBufferCapacity = 32)
    }

    private val _segmentsFlow: MutableSharedFlow<UserSegments> by lazy {
        MutableSharedFlow(extraBufferCapacity = 32)
    }

    private val _segmentMetricsFlow: MutableSharedFlow<SegmentMetrics> by lazy {
        MutableSharedFlow(extraBufferCapacity = 64)
    }

    /**
     * Clears only entitlements, and only those stored for the unregistered user type.
     */
    private suspend fun deleteSessionScopedDataForUnregisteredUser() {
        val tags = LoggingMetaTags.upsx
        // Only log when at least one adapter accepts the tag and meta tags.
        if (logger.adapters.any { it.filter.d("MainProfileRepository", tags) }) {
            for (adapter in logger.adapters) {
                if (adapter.filter.d("MainProfileRepository", tags)) {
                    // Filters see the raw tags; adapters get them with duplicates removed.
                    adapter.d("MainProfileRepository", tags.distinct(), "deleteSessionScopedDataForUnregistered")
                }
            }
        }
        dataStore.clear(listOf(ClearableItem.ENTITLEMENTS), CurrentUserType.Unregistered)
    }

    /**
     * Emits the value of a successful result to [mutableFlow], then returns the result unchanged.
     */
    private suspend fun <T> Result<T>.emitIfSuccess(mutableFlow: MutableSharedFlow<T>): Result<T> =
        also { result -> result.getOrNull()?.let { mutableFlow.emit(it) } }

    /**
     * Returns the stored endpoint ID or generates a new one if not yet stored.
     */
    private suspend fun getOrCreateEndpointId(): Result<String> =
        withContext(Dispatchers.IO) {
            return@withContext try {
                // A stored ID always wins; the provider is asked only when the store returns null,
                // and its failure is thrown here and returned as a failed Result.
                val endpointId =
                    dataStore.getEndpointId() ?: endpointIdProvider.getEndpointId().getOrThrow()
                val tags = LoggingMetaTags.upsx
                // The message string is built only when some adapter will log it.
                if (logger.adapters.any { it.filter.d("MainProfileRepository", tags) }) {
                    val message = "getEndpointId; endpointId=$endpointId"
                    for (adapter in logger.adapters) {
                        if (adapter.filter.d("MainProfileRepository", tags)) {
                            adapter.d("MainProfileRepository", tags.distinct(), message)
                        }
                    }
                }
                Result.success(endpointId)
            } catch (throwable: Throwable) {
                // Catching Throwable also catches CancellationException, so this rethrows if the
                // coroutine was cancelled instead of turning cancellation into a failed Result.
                ensureActive()
                Result.failure(throwable.asProfileException("getEndpointId"))
            }
        }
}
