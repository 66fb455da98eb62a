/*
 * Receives the results of loading an SDUI view and writes each one into the page state that
 * produceState exposes. A missing or failed result never replaces a definition already shown. If
 * nothing has been shown yet, it falls back to an error module.
 */
package com.weather.corgikit.ui

import androidx.compose.runtime.ProduceStateScope
import com.weather.corgikit.navigation.MainNavigation
import com.weather.corgikit.sdui.codegen.LocalOnlyErrorModuleAdapter
import com.weather.corgikit.sdui.composer.SduiView
import com.weather.corgikit.sdui.composer.sdui.PageDefinition
import com.weather.corgikit.view.RootRefreshState
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.FlowCollector

internal class PageRefreshEmitter(
    private val scope: ProduceStateScope<PageDefinition?>,
    private val navigationData: MainNavigation.NavigationData,
    private val firstEmission: CompletableDeferred<Unit>,
) : FlowCollector<Result<SduiView>> {
    override suspend fun emit(value: Result<SduiView>) {
        val newDefinition = value.getOrNull()?.pageDefinition

        // Example: when there is no current value and an error module arrives, the module is used
        // but the refresh counter is not bumped. Any later definition that has a UI, or any
        // definition arriving once a value exists, increments RootRefreshState.
        val definitionSafe =
            if (newDefinition?.ui != null) {
                if (scope.value != null ||
                    newDefinition.ui !is LocalOnlyErrorModuleAdapter
                ) {
                    RootRefreshState.increment()
                }
                newDefinition
            } else {
                scope.value
                    ?: PageDefinition(
                        ui =
                            LocalOnlyErrorModuleAdapter(
                                _id = "ID_ROOT_ERROR",
                            ),
                        pageKey = navigationData.pageKey,
                    )
            }
        scope.value = definitionSafe
        // complete only takes effect the first time, so later emissions leave the deferred
        // unchanged.
        firstEmission.complete(Unit)
    }
}
