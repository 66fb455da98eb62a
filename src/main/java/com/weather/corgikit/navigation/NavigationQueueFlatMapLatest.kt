/*
 * Pairs every request from MainNavigation's navigationQueue with one NavHostController and
 * forwards the pairs to the given collector, suspending until that queue flow completes.
 */
package com.weather.corgikit.navigation

import androidx.navigation.NavHostController
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map

class NavigationQueueFlatMapLatest constructor(private val navigation: MainNavigation) {
    suspend operator fun invoke(
        collector: FlowCollector<Pair<NavHostController, MainNavigation.NavigationArguments>>,
        controller: NavHostController) {
        collector.emitAll(with(navigation) {
            navigationQueue
                .map { controller to it }
        })
    }
}
