/*
 * Exposes an upstream contextualizer-list flow as a flow of upgrade copy strings; every collect
 * starts a new upstream collection mapped through UpgradeCtaCopyCollector.
 */
package com.weather.corgikit.sdui.rendernodes.landingpage

import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UpgradeCtaCopyFlow(
    private val upstream: Flow<ImmutableList<Contextualizer>>,
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(UpgradeCtaCopyCollector(collector))
    }
}
