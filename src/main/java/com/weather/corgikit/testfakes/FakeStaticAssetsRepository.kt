/*
 * A test double for StaticAssetsRepository that exposes whatever state flows the caller supplies,
 * so a test controls each value the repository publishes. Every constructor parameter defaults to
 * a flow holding an empty string, empty collection, default config object or null, and each
 * overriding property returns the flow it was given. init forwards its arguments to an injectable
 * lambda.
 */
package com.weather.corgikit.testfakes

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

/**
 * Passing a MutableStateFlow lets a test emit new values later, because each property hands out
 * that same flow instance.
 */
class FakeStaticAssetsRepository(
    defaultLoadingAnimation: StateFlow<String> = MutableStateFlow(""),
    weatherConditions: StateFlow<WeatherConditions> = MutableStateFlow(WeatherConditions()),
    translations: StateFlow<Map<String, String>> = MutableStateFlow(emptyMap()),
    licenses: StateFlow<List<LicenseItem>> = MutableStateFlow(emptyList()),
    private val initializer: (AppStateRepository, Diagnostics) -> Unit = { _, _ -> },
    features: StateFlow<FeatureControl?> = MutableStateFlow(null),
    all: StateFlow<List<Feature<out Feature.ConfigData>>?> = MutableStateFlow(null),
    sources: StateFlow<FeatureControl?> = MutableStateFlow(null),
    nonBlockingFeatures: StateFlow<FeatureControl?> = MutableStateFlow(null),
    globalConfig: StateFlow<StaticAssetsGlobalConfig> = MutableStateFlow(
        StaticAssetsGlobalConfig()
    ),
) : StaticAssetsRepository {
    override val defaultLoadingAnimation = defaultLoadingAnimation
    override val weatherConditions = weatherConditions
    override val translations = translations
    override val licenses = licenses
    // Calls the injected lambda directly without suspending, so a test can capture or assert the
    // arguments; the default lambda ignores both.
    override suspend fun init(appStateRepository: AppStateRepository, diagnostics: Diagnostics) {
        initializer(appStateRepository, diagnostics)
    }
    // features, all, sources and nonBlockingFeatures default to flows holding null until a test
    // supplies others.
    override val features = features
    override val all = all
    override val sources = sources
    override val nonBlockingFeatures = nonBlockingFeatures
    override val globalConfig = globalConfig
    override suspend fun refreshFromRemote() {
        // No-op for testing
    }
}
