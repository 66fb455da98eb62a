/*
 * Forwards the selected tab index to the view model so it updates its current page.
 */
package com.weather.corgikit.sdui.rendernodes.newdynamicexperience

internal class UpdateCurrentPageCallback(
    private val viewModel: NewDynamicExperienceViewModel
) : (Int) -> Unit {
    override fun invoke(currentTabIndex: Int) {
        viewModel.updateCurrentPage(currentTabIndex)
    }
}
