/*
 * Hands off to the view model so it sets its tooltip list; nothing else happens here.
 */
package com.weather.corgikit.sdui.rendernodes.newdynamicexperience

private fun updateTooltipList(viewModel: NewDynamicExperienceViewModel) {
    viewModel.setTooltipList()
}
