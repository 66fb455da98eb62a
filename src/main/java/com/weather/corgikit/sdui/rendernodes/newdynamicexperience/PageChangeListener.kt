/*
 * Adapts the view model into a page-index callback that forwards each new page.
 */
package com.weather.corgikit.sdui.rendernodes.newdynamicexperience

private fun pageChangeListener(viewModel: NewDynamicExperienceViewModel): (Int) -> Unit = { viewModel.updateCurrentPage(it) }
