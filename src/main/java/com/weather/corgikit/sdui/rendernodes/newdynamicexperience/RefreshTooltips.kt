/*
 * Suspending wrapper that calls setTooltipList on the given view model.
 */
package com.weather.corgikit.sdui.rendernodes.newdynamicexperience

private suspend fun refreshTooltips(
    viewModel: NewDynamicExperienceViewModel
) {
    viewModel.setTooltipList()
}
