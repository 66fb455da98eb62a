/*
 * Joins current-observations and dynamic-subtabs view data into one CombinedViewData; as a suspend
 * two-argument function type, an instance can be passed wherever such a combiner lambda is
 * expected.
 */
package com.weather.corgikit.sdui.rendernodes.newdynamicexperience

import com.weather.corgikit.sdui.viewdata.CurrentObservationsViewData
import com.weather.corgikit.sdui.viewdata.DynamicSubtabsViewData

class CombinedViewDataMapper : suspend (CurrentObservationsViewData, DynamicSubtabsViewData) -> NewDynamicExperienceViewModel.CombinedViewData {
    override suspend fun invoke(
        currentObservations: CurrentObservationsViewData,
        dynamicSubtabs: DynamicSubtabsViewData
    ): NewDynamicExperienceViewModel.CombinedViewData = NewDynamicExperienceViewModel.CombinedViewData(
        currentObservations,
        dynamicSubtabs
    )
}
