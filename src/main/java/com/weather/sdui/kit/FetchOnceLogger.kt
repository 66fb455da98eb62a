/*
 * Sits between the fetchOnce pipeline and the channelFlow it feeds, so each result is optionally
 * logged at debug level through the kit's logger adapters and then forwarded.
 */
package com.weather.sdui.kit

import com.weather.util.logging.Logger

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * [kotlinx.coroutines.flow.FlowCollector] impl that logs every
 * [SduiViewDataResult] emission from [CachedSduiKit.fetchOnce]
 * (sources + errors), then sends the result to the enclosing
 * channelFlow's [ProducerScope] unchanged.
 */
internal class FetchOnceLogger(
    private val kit: CachedSduiKit,
    private val scope: ProducerScope<SduiViewDataResult>,
) : FlowCollector<SduiViewDataResult> {
    override suspend fun emit(value: SduiViewDataResult) {
        val logger: Logger = kit.logger
        // The message is built only when at least one adapter's filter accepts the debug tag, so
        // string building is skipped otherwise.
        if (logger.adapters.any { it.filter.d("sdui-kit", META_TAGS) }) {
            // An empty errors map prints "none" instead of an empty list.
            val message = "emit — sources=" +
                "[${value.sources.entries.joinToString { (type, source) -> "${type.serverName}=$source" }}], " +
                "errors=[${value.errors.keys.takeIf { it.isNotEmpty() }?.joinToString { it.serverName } ?: "none"}]"
            for (adapter in logger.adapters) {
                // The filter is checked again for each adapter, so only accepting adapters receive
                // the message.
                if (adapter.filter.d("sdui-kit", META_TAGS)) {
                    adapter.d("sdui-kit", META_TAGS.distinct(), message)
                }
            }
        }
        // This send is outside the logging check, so every result is forwarded whether or not
        // anything was logged.
        scope.send(value)
    }
}
