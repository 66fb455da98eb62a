/*
 * Wraps an upstream stream of view-data maps so that collecting it yields, per upstream emission,
 * the daily forecast key pair found by the provider for the configured node and result set.
 */
package unnamed

import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.sdui.viewdata.ViewDataProvider.ViewDataKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SkinHealthDailyFlow(
    private val upstream: Flow<Map<ViewDataInstanceKey, Map<ViewDataKey, ViewData>>>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String
) : Flow<Pair<ViewDataInstanceKey, ViewDataKey>?> {
    /**
     * Each collect call builds a fresh collector and collects upstream again, so separate
     * collectors get independent runs of the upstream flow.
     */
    override suspend fun collect(collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataKey>?>) {
        upstream
            .collect(
                SkinHealthDailyCollector(collector = collector, provider = provider, nodeId = nodeId, resultSet = resultSet)
            )
    }
}
