/*
 * Pairs a feature's on state and config with its source, null for key defaults.
 */
package com.weather.corgikit.features

data class ResolvedFeature<out C>(val isOn: Boolean, val config: C, val source: FeatureSource?) {
    companion object {
        fun <C> default(key: FeatureKey<C>) = ResolvedFeature(key.defaultIsOn, key.default, null)
    }
}
