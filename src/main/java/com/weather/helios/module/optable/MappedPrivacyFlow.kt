/*
 * Presents an untyped flow as a flow of privacy configs, passing each collection through a
 * MappedPrivacyCollector built around the downstream collector.
 */
package com.weather.helios.module.optable

import com.weather.helios.config.HeliosConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedPrivacyFlow(val flow: Flow<Any>) : Flow<HeliosConfig.PrivacyConfig> {
    override suspend fun collect(collector: FlowCollector<HeliosConfig.PrivacyConfig>) {
        flow.collect(MappedPrivacyCollector(collector))
    }
}
