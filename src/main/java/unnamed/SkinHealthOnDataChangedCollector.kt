/*
 * Maps each upstream view-data map to the key pair for current observations data of one node and
 * result set. It queries the provider on every emission and forwards the result, possibly null, to
 * the downstream collector.
 */
package unnamed

import com.weather.corgikit.sdui.viewdata.CurrentObservationsViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.sdui.viewdata.ViewDataProvider.NodeId
import com.weather.corgikit.sdui.viewdata.ViewDataProvider.ViewDataKey
import kotlinx.coroutines.flow.FlowCollector

class SkinHealthOnDataChangedCollector(
    private val collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataKey>?>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String,
) : FlowCollector<Map<ViewDataInstanceKey, Map<ViewDataKey, ViewData>>> {
    override suspend fun emit(value: Map<ViewDataInstanceKey, Map<ViewDataKey, ViewData>>) {
        // The module key map's current value is read at each emission rather than captured once.
        // Each emitted key therefore matches the provider's mapping at the time that upstream map
        // arrived.
        val x =
            provider.findKey(
                provider.moduleKeyMap.value,
                CurrentObservationsViewData::class.java,
                NodeId(nodeId),
                resultSet
            )
        collector.emit(x)
    }
}
