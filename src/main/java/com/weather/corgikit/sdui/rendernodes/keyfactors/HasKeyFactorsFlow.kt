/*
 * Turns each upstream value into a Boolean by wrapping the downstream collector in
 * HasKeyFactorsCollector on every collect call.
 */
package com.weather.corgikit.sdui.rendernodes.keyfactors

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class HasKeyFactorsFlow(
    private val upstream: Flow<Any?>,
): Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(HasKeyFactorsCollector(collector))
    }
}
