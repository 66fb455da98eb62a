/*
 * Turns each incoming contextualizer list into upgrade CTA copy through upgradeCtaCopyArm and
 * emits that string downstream, one emission per list.
 */
package com.weather.corgikit.sdui.rendernodes.landingpage

import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.FlowCollector

internal class UpgradeCtaCopyCollector(
    private val downstream: FlowCollector<String>,
) : FlowCollector<ImmutableList<Contextualizer>> {

    override suspend fun emit(value: ImmutableList<Contextualizer>) {
        val copy = upgradeCtaCopyArm(value)
        downstream.emit(copy)
    }
}
