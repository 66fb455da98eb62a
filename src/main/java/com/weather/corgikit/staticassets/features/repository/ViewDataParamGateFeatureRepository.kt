/*
 * Reads the ViewDataParamGate feature config from the shared features flow and converts it into a
 * WeatherParamGateConfig. Each gate's view-data key and allowed params are copied into
 * flagship-data entries. The entries are then passed, with the logger, to
 * WeatherParamGateConfig.from.
 */
package com.weather.corgikit.staticassets.features.repository

import com.weather.b2c.mobile.dal.logging.Logger
import com.weather.b2c.mobile.flagshipdata.WeatherParamGateConfig
import com.weather.b2c.mobile.flagshipdata.WeatherParamGateEntry
import com.weather.b2c.mobile.flagshipdata.WeatherParamGates
import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.ViewDataParamGateFeature
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Feature repository for reading the ViewDataParamGate feature config.
 */
public class ViewDataParamGateFeatureRepository(
    private val featuresRepository: FeaturesRepository,
    private val logger: Logger,
) : ViewDataParamGateFeatureRepositoryInterface {

    /**
     * Suspends until the features flow emits a non-null map, then uses only that first value. A
     * missing entry becomes an empty FeatureResult, which getConfigOrDefault then resolves.
     */
    override suspend fun weatherParamGateConfig(): WeatherParamGateConfig = featuresRepository
        .features
        .filterNotNull()
        .map { features ->
            (features[ViewDataParamGateFeature::class.java] ?: FeaturesRepository.FeatureResult<ViewDataParamGateFeature, ViewDataParamGateFeature.Config>())
                as FeaturesRepository.FeatureResult<ViewDataParamGateFeature, ViewDataParamGateFeature.Config>
        }
        .distinctUntilChanged()
        .first()
        // Fall back to an empty config when none is set.
        .getConfigOrDefault(default = { ViewDataParamGateFeature.Config() })
        .let {
            // Gates map one-to-one and in order to WeatherParamGateEntry; an empty gate list gives
            // WeatherParamGates with no gates.
            WeatherParamGates( 
                gates = it.gates.map { entry -> 
                    WeatherParamGateEntry(
                        viewDataKey = entry.viewDataKey, 
                        allowedParams = entry.allowedParams 
                    ) 
                }
            )
        }.let { WeatherParamGateConfig.from(it, logger) }
}
