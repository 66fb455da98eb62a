/*
 * Starts two coroutines in the given scope that keep a video view model in step with its node's
 * data. The first joins cached view data for the node's module keys with app state, hands each
 * result to onDataChangedEach and routes failures to onDataChangedError. The second turns
 * non-Loading UI states into (video id, start method, play method) triples for
 * onDataChangedUiState.
 */
package com.weather.corgikit.sdui.rendernodes

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.VideoContentViewData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal fun VideoContentViewModel.observeOnDataChanged(
    data: VideoContentViewModelData,
    scope: CoroutineScope,
) {
    val logger = viewDataProvider.logger
    val nodeId = data.id

    val viewData = LoggingMetaTags.viewData

    // Only build the message when at least one adapter accepts the tag.
    if (logger.adapters.any { it.filter.d("ViewDataProvider", viewData) }) {
        // The message is built once and reused, and the filter is rechecked so only adapters that
        // accept the tag log it.
        val message = "observeViewDataOf type=${VideoContentViewData::class.java}" +
            " of nodeId=$nodeId" +
            " of resultSets=null"
        for (adapter in logger.adapters) {
            if (adapter.filter.d("ViewDataProvider", viewData)) {
                adapter.d("ViewDataProvider", viewData.distinct(), message)
            }
        }
    }

    val moduleKeys = viewDataProvider.moduleKeyMap.moduleKeyFlow(viewDataProvider, nodeId).distinctUntilChanged()

    // Any cache or module-key change recombines the view data, and repeats are dropped before the
    // join with app state. The first error handled by catch ends this pipeline.
    viewDataProvider.viewDataCache
        .combine(moduleKeys, viewDataProvider.viewDataCombiner())
        .distinctUntilChanged()
        .combine(appStateRepository.flow { it }) { viewData, appState ->
            onDataChangedCombine(viewData, appState)
        }.onEach { value ->
            onDataChangedEach(data, value)
        }.catch { cause ->
            onDataChangedError(cause)
        }.launchIn(scope)

    // The order matters: Loading must be removed before the Success cast runs.
    NonLoadingUiStateFlow(_uiState)
        .let(::SuccessUiStateFlow)
        .let(::VideoTripleFlow)
        .onEach { triple -> onDataChangedUiState(triple) }
        .launchIn(scope)
}
