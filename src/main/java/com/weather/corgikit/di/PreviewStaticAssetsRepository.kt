/*
 * Supplies a static assets repository that holds no data. Each property returns a StateFlow fixed
 * at null, an empty collection, an empty string or a default-constructed config. Init and
 * refreshFromRemote do nothing, so these values never change.
 */
package com.weather.corgikit.di

import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.diagnostics.store.Diagnostics
import com.weather.corgikit.sdui.rendernodes.profile.additionalresources.licenses.LicenseItem
import com.weather.corgikit.staticassets.StaticAssetsGlobalConfig
import com.weather.corgikit.staticassets.StaticAssetsRepository
import com.weather.corgikit.staticassets.WeatherConditions
import com.weather.corgikit.staticassets.features.Feature
import com.weather.corgikit.staticassets.features.FeatureControl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object PreviewStaticAssetsRepository : StaticAssetsRepository {
    /**
     * The custom getter builds a new MutableStateFlow on every read, so two reads give distinct
     * flows. A value set on one is never seen by later reads.
     */
    override val all: StateFlow<List<Feature<out Feature.ConfigData>>?> get() = MutableStateFlow(null)
    override val features: StateFlow<FeatureControl?> get() = MutableStateFlow(null)
    override val nonBlockingFeatures: StateFlow<FeatureControl?> get() = MutableStateFlow(null)
    override val sources: StateFlow<FeatureControl?> get() = MutableStateFlow(null)
    override val translations: StateFlow<Map<String, String>> get() = MutableStateFlow(emptyMap())
    override val weatherConditions: StateFlow<WeatherConditions> get() = MutableStateFlow(WeatherConditions())
    override val globalConfig: StateFlow<StaticAssetsGlobalConfig> get() = MutableStateFlow(StaticAssetsGlobalConfig())
    override val defaultLoadingAnimation: StateFlow<String> get() = MutableStateFlow("")
    /**
     * Takes the app state repository and diagnostics but keeps neither, so callers need no
     * particular call order.
     */
    override suspend fun init(appStateRepository: AppStateRepository, diagnostics: Diagnostics) {
    }

    override suspend fun refreshFromRemote() {
    }

    override val licenses: StateFlow<List<LicenseItem>> get() = MutableStateFlow(emptyList())
}
