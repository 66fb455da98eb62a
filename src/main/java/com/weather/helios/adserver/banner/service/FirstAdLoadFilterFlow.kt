/*
 * Filters a Boolean flow to its true values by wrapping each downstream collector in
 * FirstAdLoadFilterCollector.
 */
package com.weather.helios.adserver.banner.service

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FirstAdLoadFilterFlow(
    private val upstream: Flow<Boolean>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) = upstream.collect(FirstAdLoadFilterCollector(collector))
}
