/*
 * Supplies a new default RadarFeature.Config each time it is invoked, for use as a fallback
 * configuration.
 */
package com.weather.corgikit.sdui.rendernodes.wellbeing

import com.weather.corgikit.staticassets.features.RadarFeature

internal object BreathingHeroConfigLambda: () -> RadarFeature.Config {
    override fun invoke() = RadarFeature.Config()
}
