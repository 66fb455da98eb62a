package com.weather.corgikit.diagnostics.ui.profile

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.routines.data.RoutinesCacheState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Copies each emitted routines cache state into the view model's state, logging it first when an
 * adapter accepts it.
 */
internal class ProfileTestViewModelRoutinesCacheCollector(
    private val viewModel: ProfileTestViewModel
) : FlowCollector<RoutinesCacheState> {
    /**
     * Logs the emitted routines cache state and stores it in the view model's state.
     *
     * @param value The emitted value from the upstream flow.
     */
    override suspend fun emit(value: RoutinesCacheState) {
        val logger = viewModel.logger
        val upsx = LoggingMetaTags.upsx
        if (logger.adapters.any { it.filter.d("ProfileTestViewModel", upsx) }) {
            val message = "routinesCacheState:: collected=$value"
            for (adapter in logger.adapters) {
                if (adapter.filter.d("ProfileTestViewModel", upsx)) {
                    adapter.d("ProfileTestViewModel", upsx.distinct(), message)
                }
            }
        }
        // update retries the lambda on a concurrent write, so only the copy belongs here.
        viewModel._state.update { current ->
            return@update current.copy(routinesCacheState = value)
        }
    }
}
