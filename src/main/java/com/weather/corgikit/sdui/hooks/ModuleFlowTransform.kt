/*
 * Pipes the hook's module flow through the module filter, folds nodes into a list, and emits the
 * last element of each changed non-empty list, running ModulesOnEach on it first.
 */
package com.weather.corgikit.sdui.hooks

import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.runningFold

internal class ModuleFlowTransform(private val hook: AnalyticsHook) {

    suspend fun transform(collector: FlowCollector<SduiNodeDefinition>, modules: List<SduiNodeDefinition>) {
        val moduleFilterFlow = ModuleFilterFlow(hook.moduleFlow, modules)

        // Accumulates the seen modules and forwards the most recent one.
        val runningModules = moduleFilterFlow.runningFold(
            initial = emptyList<SduiNodeDefinition>(),
            operation = ModuleAccumulator()
        ).distinctUntilChanged()

        // NonEmptyModulesFlow drops runningFold's initial empty list, which last() in
        // LastModuleFlow would otherwise throw on.
        val lastModuleFlow = LastModuleFlow(NonEmptyModulesFlow(runningModules))

        collector.emitAll(lastModuleFlow.onEach(ModulesOnEach(hook)))
    }
}
