/*
 * Turns an untyped source flow into a typed flow of weather components feature results, which
 * loadInterests reads from the repository's non-null features.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.WeatherComponentsFeature
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WeatherComponentsFeatureFlow(
private val unsafeTransformInlined: Flow<*>
) : Flow<FeaturesRepository.FeatureResult<WeatherComponentsFeature,
                                           WeatherComponentsFeature.Config>>
{
    public override suspend fun collect(collector: FlowCollector<FeaturesRepository.FeatureResult<WeatherComponentsFeature,
            WeatherComponentsFeature.Config>>) {
        // Each collect starts a new collection of the source and passes every value through a
        // wrapping collector.
        unsafeTransformInlined.collect(WeatherComponentsFeatureCollector(collector))
    }
}
