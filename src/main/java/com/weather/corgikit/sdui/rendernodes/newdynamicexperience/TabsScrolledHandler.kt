/*
 * Forwards each list of scrolled tab indices unchanged to the view model's onTabsScrolled, as a
 * (List<Int>) -> Unit callback.
 */
package com.weather.corgikit.sdui.rendernodes.newdynamicexperience

private class TabsScrolledHandler(
    private val viewModel: NewDynamicExperienceViewModel
) : (List<Int>) -> Unit {
    override fun invoke(tabIndices: List<Int>) {
        viewModel.onTabsScrolled(tabIndices)
    }
}
