package com.weather.corgikit.staticassets

import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.diagnostics.store.Diagnostics
import com.weather.corgikit.sdui.rendernodes.profile.additionalresources.licenses.LicenseItem
import com.weather.corgikit.staticassets.features.Feature
import com.weather.corgikit.staticassets.features.FeatureControl
import kotlinx.coroutines.flow.StateFlow

/**
 * Every getter returns a StateFlow, so a new collector immediately receives the current value.
 */
interface StaticAssetsRepository {
	fun getSources(): StateFlow<FeatureControl>
	fun getNonBlockingFeatures(): StateFlow<FeatureControl>
	fun getFeatures(): StateFlow<FeatureControl>
	fun getAll(): StateFlow<List<Feature<out Feature.ConfigData>>>
	fun getWeatherConditions(): StateFlow<WeatherConditions>
	fun getTranslations(): StateFlow<Map<String, String>?>
	fun getGlobalConfig(): StateFlow<StaticAssetsGlobalConfig?>
	fun getDefaultLoadingAnimation(): StateFlow<String?>
	/**
	 * The list itself is never null, but its elements may be.
	 */
	fun getLicenses(): StateFlow<List<LicenseItem?>>

	suspend fun init(appStateRepository: AppStateRepository, diagnostics: Diagnostics)
	suspend fun refreshFromRemote()
}
