/*
 * Maps each emission of source to a fresh key lookup; the emitted value is never read, so source
 * only sets when the lookup runs.
 */
package com.weather.corgikit.sdui.viewdata

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * On every emission of [source], resolves the key of the view data for [nodeId] and [resultSet]
 * from the current module key map.
 */
@PublishedApi
internal inline fun <reified Instance9 : ViewData> ViewDataProvider.keysForInstance9(
    source: Flow<Map<*, *>>,
    nodeId: String,
    resultSet: String,
): Flow<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?> =
    source.map {
        // moduleKeyMap.value is read on every emission, not captured once.
        findKey(moduleKeyMap.value, Instance9::class.java, ViewDataProvider.NodeId(nodeId), resultSet)
    }
