/*
 * Forwards the integer list from a tabs-scrolled event unchanged to the view model's handler.
 */
package com.weather.corgikit.sdui.rendernodes.newdynamicexperience

internal class OnTabsScrolledCallback(
    private val viewModel: NewDynamicExperienceViewModel
) : (List<Int>) -> Unit {
    override fun invoke(p0: List<Int>) {
        viewModel.onTabsScrolled(p0)
    }
}
