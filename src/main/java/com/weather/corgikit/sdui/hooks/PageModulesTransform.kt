/*
 * Produces the module lists for a page: a page without sub tabs yields its modules once, while a
 * tabbed page follows the hook's sub-page flow, filtered and deduplicated, and turns each
 * selection into modules through SubTabModulesFlow.
 */
package com.weather.corgikit.sdui.hooks

import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.composer.sdui.PageDefinition
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach
import kotlin.time.Duration.Companion.milliseconds

internal class PageModulesTransform(
    private val hook: AnalyticsHook
) {
    suspend fun transform(
        collector: FlowCollector<List<SduiNodeDefinition>>,
        page: PageDefinition
    ) {
        // Pages without sub tabs report their modules once; otherwise modules follow the selected sub page.
        val pageFlow = if (!hook.getHasSubTabs(page)) {
            flowOf(hook.getModules(page))
        } else {
            val subPageFlow = hook.subPageFlow
                .debounce(100.milliseconds)

            val nonBlankFilteredFlow = SubTabFilterFlow(
                subPageFlow = subPageFlow,
                hook = hook,
                page = page
            ).distinctUntilChangedBy(DistinctKeySelector)

            SubTabModulesFlow(
                source = nonBlankFilteredFlow.onEach(SubTabsOnEach(hook)),
                hook = hook,
                page = page
            )
        }
        collector.emitAll(pageFlow)
    }
}
