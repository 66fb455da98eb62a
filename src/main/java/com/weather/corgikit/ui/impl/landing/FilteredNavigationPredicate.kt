/*
 * A predicate that passes only successful landing UI states and drops every other UiState variant.
 */
package com.weather.corgikit.ui.impl.landing

import com.weather.corgikit.ui.impl.UiState

internal class FilteredNavigationPredicate : suspend (UiState<LandingPageModel>) -> Boolean {

    override suspend operator fun invoke(state: UiState<LandingPageModel>): Boolean {
        return state is UiState.Success
    }
}
