/*
 * Maps each upstream view-data emission to a findKey lookup for the stargazing hourly forecast
 * type, and sends the resulting instance/key pair downstream, or null when findKey yields none.
 * The node id and result set given at construction decide what is searched for.
 */
package com.weather.corgikit.sdui.rendernodes.stargazing

import com.weather.corgikit.sdui.viewdata.StargazingHourlyForecastViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import kotlinx.coroutines.flow.FlowCollector

internal class HourlyForecastCollector<T>(
    private val downstream: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String,
) : FlowCollector<Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>> {
    // Each upstream emission only triggers a fresh key lookup against the provider's module key map.
    override suspend fun emit(value: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>) {
        // The key map is read only when upstream emits, so a change to the key map alone sends
        // nothing downstream.
        downstream.emit(
            provider.findKey(
                provider.moduleKeyMap.value,
                StargazingHourlyForecastViewData::class.java,
                ViewDataProvider.NodeId(nodeId),
                resultSet,
            )
        )
    }
}
