/*
 * Signals each page request as a bare Unit, so collectors learn that a request arrived but not
 * what it holds.
 */
package com.weather.corgikit.sdui.composer.sdui

import com.weather.corgikit.sdui.composer.sdui.MainRemoteUIConfigs.PageRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits [Unit] for every page request of [upstream].
 */
class PageRequestChanges(
    private val upstream: Flow<PageRequest>,
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        // Equal requests that repeat still emit each time.
        upstream.collect { collector.emit(Unit) }
    }
}
