/*
 * Suspending store that maps view-data node ids to integer indexes, saved in batches and with a
 * separate flush operation.
 */
package com.weather.corgikit.analytics.context

import com.weather.corgikit.sdui.viewdata.ViewDataProvider

internal interface ModuleIndexDataStore {

    suspend fun get(moduleId: ViewDataProvider.NodeId): Int?

    suspend fun saveAll(indexes: Map<ViewDataProvider.NodeId, Int>)

    suspend fun flush()
}
