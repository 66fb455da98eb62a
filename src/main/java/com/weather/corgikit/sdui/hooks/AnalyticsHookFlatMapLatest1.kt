/*
 * Turns one incoming page definition into a stream of module values written to the given
 * collector. A page without sub-tabs gives a single emission of its modules. A page with sub-tabs
 * derives its modules from the hook's sub-page flow, after debouncing it, filtering it against the
 * page, dropping repeats by a key and running a side-effect step.
 */
package com.weather.corgikit.sdui.hooks

import com.weather.corgikit.sdui.composer.sdui.PageDefinition
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach
import kotlin.time.Duration.Companion.milliseconds

@OptIn(FlowPreview::class)
class AnalyticsHookFlatMapLatest1(private val hook: AnalyticsHook) {
    suspend operator fun invoke(
        collector: FlowCollector<Any>,
        value: Any,
    ) {
        // Any value that is not a PageDefinition fails here with a ClassCastException.
        val definition = value as PageDefinition
        // Pages with sub-tabs follow the debounced sub-page selection; others emit their modules once.
        val flow =
            when {
                !hook.getHasSubTabs(definition) -> flowOf(hook.getModules(definition))
                else ->
                    AnalyticsHookInitLambda2Map1(
                        AnalyticsHookInitLambda2Filter1(
                            hook.subPageFlow.debounce(100.milliseconds),
                            hook,
                            definition,
                        ).distinctUntilChangedBy(AnalyticsHookLambda4_2)
                            .onEach(AnalyticsHookLambda4_3(hook)),
                        hook,
                        definition,
                    )
            }
        // emitAll suspends until the chosen flow completes, so the single-value case returns right
        // after its one emission.
        collector.emitAll(flow)
    }
}
