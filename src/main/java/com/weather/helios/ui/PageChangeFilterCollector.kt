/*
 * Drops new page events that should not reload this slot and forwards the rest downstream.
 */
package com.weather.helios.ui

import com.weather.helios.core.HeliosEvent
import kotlinx.coroutines.flow.FlowCollector

internal class PageChangeFilterCollector(
    private val downstream: FlowCollector<HeliosEvent>,
    private val model: AdViewModel,
) : FlowCollector<HeliosEvent> {

    override suspend fun emit(value: HeliosEvent) {
        val ev = value as HeliosEvent.OnNewPage
        // Any one condition suppresses the event: the skip flag, a subtab, or a page key equal to
        // the slot's page value, which is read fresh on each emit.
        val pageRefresh = ev.shouldSkipRefresh || ev.isSubtab ||
            /* new page is the one this slot already belongs to */
            ev.pageKey == model.pageForThisSlot.value
        if (!pageRefresh) {
            downstream.emit(ev)
        }
    }
}
