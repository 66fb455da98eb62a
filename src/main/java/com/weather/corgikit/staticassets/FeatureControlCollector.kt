package com.weather.corgikit.staticassets

import com.weather.corgikit.staticassets.features.FeatureControl
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<in FeatureControl>.collectFeatureControl() {
    // A default FeatureControl is built but not emitted.
    FeatureControl()
}
