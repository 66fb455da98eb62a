/*
 * Behaves like TabsScrolledHandler: passes each list of tab indices straight to onTabsScrolled on
 * the view model.
 */
package com.weather.corgikit.sdui.rendernodes.newdynamicexperience

private class TabsScrolledHandler2(
    private val viewModel: NewDynamicExperienceViewModel
) : (List<Int>) -> Unit {
    override fun invoke(tabIndices: List<Int>) {
        viewModel.onTabsScrolled(tabIndices)
    }
}
