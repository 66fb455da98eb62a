/*
 * A second callback class with identical behavior, passing the scrolled-tab integer list to the
 * view model.
 */
package com.weather.corgikit.sdui.rendernodes.newdynamicexperience

internal class OnTabsScrolledNestedCallback(
    private val viewModel: NewDynamicExperienceViewModel
) : (List<Int>) -> Unit {
    override fun invoke(p0: List<Int>) {
        viewModel.onTabsScrolled(p0)
    }
}
