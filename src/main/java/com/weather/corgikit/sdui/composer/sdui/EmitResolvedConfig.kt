/*
 * Turns one page request into the configs resolved for it and forwards each one to the calling
 * collector. If resolution throws, the flow ends quietly instead of failing.
 */
package com.weather.corgikit.sdui.composer.sdui

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.composer.sdui.MainRemoteUIConfigs.PageRequest
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll

/**
 * Emits the config resolved for [request]. A failed resolution is logged and swallowed,
 * so the collector keeps waiting for the next page request.
 */
internal suspend fun <T : UiConfig> FlowCollector<UiConfigWrapper<T>>.emitResolvedConfig(
    configs: MainRemoteUIConfigs,
    spec: UiConfigSpec<T>,
    request: PageRequest,
) {
    val flow = configs.resolveConfig(spec, request)
        .catch { e ->
            val logger = configs.logger
            val sduiV2 = LoggingMetaTags.sduiV2
            // Every adapter's error filter is checked first, so the message string is built only
            // when at least one adapter will log it.
            if (logger.adapters.any { it.filter.e("RemoteUIConfigs", sduiV2) }) {
                val message = "${spec.pageKey} did not resolve, waiting for the next trigger"
                for (adapter in logger.adapters) {
                    if (adapter.filter.e("RemoteUIConfigs", sduiV2)) {
                        adapter.e("RemoteUIConfigs", sduiV2.distinct(), e, message)
                    }
                }
            }
        }

    // After catch logs the error, it completes the flow, so emitAll returns normally and the
    // caller's collection goes on.
    emitAll(flow)
}
