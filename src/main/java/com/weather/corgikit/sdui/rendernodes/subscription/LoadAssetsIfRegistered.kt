/*
 * Reads isUserRegistered once at call time and asks the view model for its assets only when it is
 * true.
 */
package com.weather.corgikit.sdui.rendernodes.subscription

import androidx.compose.runtime.State

fun loadAssetsIfRegistered(
    viewModel: PromotionalPartnerOfferViewModel,
    isUserRegistered: State<Boolean>,
) {
    if (isUserRegistered.value) {
        viewModel.getAssets()
    }
}
