/*
 * Turns one incoming module list into a stream of module node definitions, running a side-effect
 * step on each node before it reaches the collector.
 */
package com.weather.corgikit.sdui.hooks

import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.runningFold

class AnalyticsHookFlatMapLatest2(private val hook: AnalyticsHook) {
    suspend operator fun invoke(
        collector: FlowCollector<Any>,
        value: Any,
    ) {
        // runningFold emits its empty seed first, and distinctUntilChanged drops repeated equal
        // lists; the non-empty filter keeps that seed away from last() in the mapping step.
        val modules = value as List<*>
        // Accumulates the module nodes and reports the most recent one.
        val flow =
            AnalyticsHookInitLambda3Map1(
                AnalyticsHookInitLambda3Filter2(
                    AnalyticsHookInitLambda3Filter1(hook.moduleFlow, modules)
                        .runningFold(emptyList<SduiNodeDefinition>(), SduiAnalyticsCollectorValue5_2())
                        .distinctUntilChanged(),
                ),
            ).onEach(AnalyticsHookLambda5_5(hook))
        collector.emitAll(flow)
    }
}
