/*
 * Watches app state and the root refresh state together and passes each combined result to a
 * collector that acts on the landing page view model.
 */
package com.weather.corgikit.sdui.rendernodes.landingpage

import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.toContextParams
import com.weather.corgikit.context.uiRefreshAsContext
import com.weather.corgikit.view.RootRefreshState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine

internal class OnDataChangedJob(
    private val viewModel: LandingPageViewModel,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // combine waits until both flows have emitted once, then reruns the combiner with the
        // latest pair whenever either changes; collect suspends until the flows end or the
        // coroutine is cancelled.
        combine(
            viewModel.appStateRepository.flow(buildContextParams),
            RootRefreshState.state,
            DataChangedCombiner(),
        ).collect(DataChangedCollector(viewModel))
    }

    companion object {
        // Context params of the app state merged with the UI refresh context
        private fun combineContextParams(s: AppState) =
            s.toContextParams() + s.uiRefreshAsContext()

        /**
         * The function reference lets the params builder be handed directly to
         * appStateRepository.flow.
         */
        val buildContextParams = ::combineContextParams
    }
}
