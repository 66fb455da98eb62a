/*
 * Composable that wraps the given regimes in a UILook, gets the matching privacy card view model,
 * and renders PrivacyCard from that view model's UI state.
 */
package com.weather.corgikit.sdui.rendernodes.privacy

import androidx.compose.runtime.Composable
import com.weather.corgikit.sdui.designlib.uicontrols.modules.PrivacyCard
import com.weather.corgikit.viewmodel.sduiViewModel
import kotlinx.collections.immutable.ImmutableList

@Composable
internal fun PrivacyCardModule(
    _id: String,
    regimes: ImmutableList<PrivacyCardRegime>
    ) {
    val uiLook = UILook(regimes = regimes)
    // This data is rebuilt on each recomposition, and the id and regimes are the only inputs
    // passed on to the view model.
    val vmData =
        PrivacyCardViewModelData(
            uiLook = uiLook,
            id = _id
        )

    // Keyed by id, view model class and post index
    val vm = sduiViewModel<PrivacyCardViewModel>(vmData)

    PrivacyCard(
        _id,
        vm.uiState,
    )
}
