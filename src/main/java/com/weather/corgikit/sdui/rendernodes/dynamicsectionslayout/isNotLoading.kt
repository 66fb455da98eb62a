/*
 * Reports whether the agenda UI state is anything other than Loading.
 */
package com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout

import com.weather.corgikit.sdui.rendernodes.youtabs.YouHubAgendaViewModel

private suspend fun isNotLoading(state: YouHubAgendaViewModel.UiState) = state !is YouHubAgendaViewModel.UiState.Loading
