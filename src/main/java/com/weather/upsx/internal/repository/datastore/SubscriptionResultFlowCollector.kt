package com.weather.upsx.internal.repository.datastore

import com.weather.purchases.api.Subscription
import com.weather.upsx.logging.LoggingMetaTags
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector

private const val TAG = "MainProfileDataStore"

/**
 * Collects ProfileState objects, calling through to provided collector while emitting billing subscription data
 * as model wrapped as Result.
 *
 * @property collector The collector to use.
 * @property store The data store providing the logger and subscription adapter.
 */
internal class SubscriptionResultFlowCollector(
    private val collector: FlowCollector<Result<Subscription?>>,
    private val store: MainProfileDataStore): FlowCollector<ProfileState> {

    override suspend fun emit(value: ProfileState) {
        val result = try {
            val tags = LoggingMetaTags.upsx
            // Log only to adapters whose filter accepts the tag and meta tags.
            if (store.logger.adapters.any { it.filter.d(TAG, tags) }) {
                for (adapter in store.logger.adapters) {
                    if (adapter.filter.d(TAG, tags)) {
                        adapter.d(TAG, tags.distinct(), "getProfileSubscription")
                    }
                }
            }
            Result.success(value.profileSubscription?.let { store.profileSubscriptionAdapter.fromJson(it) })
        } catch (e: Throwable) {
            // Throws CancellationException if this coroutine was cancelled, so cancellation is not
            // wrapped as a failure Result.
            currentCoroutineContext().ensureActive()
            Result.failure(e)
        }
        // Emitted outside the try, so exceptions from the downstream collector propagate instead
        // of becoming a failure Result.
        collector.emit(result)
    }

}
