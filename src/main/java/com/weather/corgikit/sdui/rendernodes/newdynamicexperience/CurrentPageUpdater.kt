/*
 * Adapts the view model's updateCurrentPage into an (Int) -> Unit callback and passes each page
 * index through unchanged.
 */
package com.weather.corgikit.sdui.rendernodes.newdynamicexperience

private class CurrentPageUpdater(
    private val viewModel: NewDynamicExperienceViewModel
) : (Int) -> Unit {
    override fun invoke(page: Int) {
        viewModel.updateCurrentPage(page)
    }
}
