/*
 * Maps each upstream view-data map to the key pair that locates the daily forecast data for one
 * node and result set. It asks the provider on every emission and passes the answer, which may be
 * null, downstream.
 */
package unnamed

import com.weather.corgikit.sdui.viewdata.DailyForecastViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.sdui.viewdata.ViewDataProvider.NodeId
import com.weather.corgikit.sdui.viewdata.ViewDataProvider.ViewDataKey
import kotlinx.coroutines.flow.FlowCollector

class SkinHealthDailyCollector(
    private val collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataKey>?>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String,
) : FlowCollector<Map<ViewDataInstanceKey, Map<ViewDataKey, ViewData>>> {
  override suspend fun emit(value: Map<ViewDataInstanceKey, Map<ViewDataKey, ViewData>>) {
    // The provider's module key map is read through its current value each time, so the emitted
    // key reflects the mapping at the moment each upstream map arrives.
    val x =
        provider.findKey(
            provider.moduleKeyMap.value,
            DailyForecastViewData::class.java,
            NodeId(nodeId), resultSet)
    collector.emit(x)
  }
}
