/*
 * Routes each schema lookup to the provider picked by the analytics feature config's resolved data
 * plan source. The source is resolved again on every call rather than cached.
 */
package com.weather.corgikit.analytics.implementation

import com.weather.corgikit.analytics.implementation.model.Event
import com.weather.corgikit.analytics.implementation.model.UserAttributes
import com.weather.corgikit.features.AnalyticsFeatureKey
import com.weather.corgikit.features.FeatureProvider
import com.weather.corgikit.features.config.AnalyticsConfig
import com.weather.corgikit.features.config.DataPlanSource
import com.weather.corgikit.features.featureNow

class DynamicDataPlanProvider(
    private val mewDataPlanProvider: MewDataPlanProvider,
    private val featureProvider: FeatureProvider,
) : DataPlanProvider {
    private suspend fun activeProvider(): DataPlanProvider {
        // The cast throws ClassCastException if this feature's config is not an AnalyticsConfig.
        val analyticsConfig = featureProvider.featureNow(AnalyticsFeatureKey).config as AnalyticsConfig
        // The when is an exhaustive expression with only MEW, so the compiler demands a branch
        // here for any new DataPlanSource.
        return when (analyticsConfig.resolvedDataPlanSource) {
            DataPlanSource.MEW -> mewDataPlanProvider
        }
    }

    override suspend fun getSchemaForEvent(eventName: String): Event? = activeProvider().getSchemaForEvent(eventName)

    override suspend fun getSchemaForUserAttribute(): UserAttributes? = activeProvider().getSchemaForUserAttribute()
}
