package com.weather.helios.adserver.banner.service

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the true values of the wrapped flow.
class FirstAdLoadFlow(
    private val flow: Flow<Boolean>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(object : FlowCollector<Boolean> {
            override suspend fun emit(value: Boolean) {
                // False values are dropped, so collectors see nothing until the wrapped flow
                // reports true.
                if (value) collector.emit(value)
            }
        })
    }

}
