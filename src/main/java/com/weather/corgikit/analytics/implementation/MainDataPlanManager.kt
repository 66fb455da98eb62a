/*
 * Implements DataPlanManager using two sources: the data plan stored in the context's
 * dataPlanStore, and a remote fetch through the deferred API service wrapped in the retrier.
 * Reading and replacing the local plan both go through that store.
 */
package com.weather.corgikit.analytics.implementation

import android.content.Context
import com.weather.corgikit.analytics.implementation.model.AnalyticsFullDataPlan
import com.weather.util.coroutines.DeferredValue
import com.weather.util.net.NetworkRetrier
import com.weather.util.security.KeyProvider
import kotlinx.coroutines.flow.first

internal class MainDataPlanManager(
    private val appId: String,
    private val apiKey: KeyProvider<String>,
    private val appVersion: String,
    private val context: Context,
    private val service: DeferredValue<DataPlanApiService>,
    private val retrier: NetworkRetrier,
) : DataPlanManager {

    override suspend fun getLocalDataPlan(): AnalyticsFullDataPlan {
        // first() suspends until the store emits, then returns only that current snapshot and does
        // not keep collecting.
        return context.dataPlanStore.data.first()
    }

    override suspend fun getRemoteDataPlan(): AnalyticsFullDataPlan? =
        retrier.withRetry {
            service.await().getDataPlan(
                appId = appId,
                apiKey = apiKey.key().getOrThrow(),
                appVersion = appVersion
            )
        }

    override suspend fun updateDataPlan(newPlan: AnalyticsFullDataPlan) {
        // The transform ignores the stored value and replaces the whole plan with newPlan.
        context.dataPlanStore.updateData { newPlan }
    }
}
