/*
 * Keeps the model's unit system in step with the stored units preference; collectLatest cancels
 * any update still running when a newer preference arrives.
 */
package com.weather.corgikit.sdui.rendernodes.tidebreakdown

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class UnitPreferenceObserverLambda(private val model: TideBreakdownViewModel) {
    suspend operator fun invoke(lifecycleScope: CoroutineScope) {
        model.appStateRepository.flow {
            it.upsxUnitsPreference
        }
            .collectLatest(UnitSystemUpdateLambda(model)::invoke)
    }
}
