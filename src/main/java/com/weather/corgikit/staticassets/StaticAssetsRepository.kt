/*
 * Defines a store that exposes static assets as observable state: feature controls, the combined
 * feature list, weather conditions, translations, global config, the loading animation and
 * licenses. It also declares suspend calls that set the store up with app state and diagnostics
 * and reload it from remote.
 */
package com.weather.corgikit.staticassets

import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.diagnostics.store.Diagnostics
import com.weather.corgikit.sdui.rendernodes.profile.additionalresources.licenses.LicenseItem
import com.weather.corgikit.staticassets.features.Feature
import com.weather.corgikit.staticassets.features.FeatureControl
import kotlinx.coroutines.flow.StateFlow

/**
 * Every property is a StateFlow, so a new collector immediately receives the current value.
 */
interface StaticAssetsRepository {
	/**
	 * This flow and the next two are nullable, so their collectors must handle a null
	 * FeatureControl.
	 */
	val sources: StateFlow<FeatureControl?>
	val nonBlockingFeatures: StateFlow<FeatureControl?>
	val features: StateFlow<FeatureControl?>
	/**
	 * This flow holds features of any config data type, or null.
	 */
	val all: StateFlow<List<Feature<out Feature.ConfigData>>?>
	val weatherConditions: StateFlow<WeatherConditions>
	val translations: StateFlow<Map<String, String>>
	val globalConfig: StateFlow<StaticAssetsGlobalConfig?>
	/**
	 * Non-null flows such as this one always hold a value, so collectors need no null check.
	 */
	val defaultLoadingAnimation: StateFlow<String>
	val licenses: StateFlow<List<LicenseItem>>

	suspend fun init(appStateRepository: AppStateRepository, diagnostics: Diagnostics)
	suspend fun refreshFromRemote()
}
