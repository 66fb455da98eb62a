/*
 * Turns every emission of the upstream view-data map into the current key, if any, of pollen
 * forecast daily view data for one node and result set, and passes it to the wrapped downstream
 * collector. The emitted map is never read. The key comes from the provider's findKey, run against
 * the moduleKeyMap value read at emit time.
 */
package com.weather.corgikit.sdui.rendernodes.wellbeing

import com.weather.corgikit.sdui.viewdata.PollenForecastDailyViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import kotlinx.coroutines.flow.FlowCollector

internal class PollenForecastKeyCollector(
    private val collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String,
) : FlowCollector<Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>> {
    // Each emission only triggers a fresh lookup against the provider's module key map.
    override suspend fun emit(value: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>) {
        // Inside with(provider), findKey resolves against the provider receiver. The this@ labels
        // bind nodeId and resultSet to this collector's fields, even if the provider has members
        // with the same names.
        val key = with(provider) {
            findKey(
                moduleKeyMap.value,
                PollenForecastDailyViewData::class.java,
                ViewDataProvider.NodeId(this@PollenForecastKeyCollector.nodeId),
                this@PollenForecastKeyCollector.resultSet,
            )
        }
        // The key may be null and is forwarded unchanged, so downstream also learns when nothing
        // matches.
        collector.emit(key)
    }
}
