/*
 * Streams a page's resolved config into the current flow collector.
 */
package com.weather.corgikit.sdui.composer.sdui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend inline fun FlowCollector<Any?>.collectPageFlow(
    configs: MainRemoteUIConfigs,
    page: String,
    request: MainRemoteUIConfigs.PageRequest
) {
    val stream = configs.resolve(page, request)
    // Suspends until the resolved stream completes, forwarding every value in order.
    emitAll(stream)
}
