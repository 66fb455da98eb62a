/*
 * Wraps the view model's tab-scroll handler as a callback that takes a list of nullable ints.
 */
package com.weather.corgikit.sdui.rendernodes.newdynamicexperience

private fun tabsScrolledListener(viewModel: NewDynamicExperienceViewModel): (List<Int?>) -> Unit = { viewModel.onTabsScrolled(it) }
