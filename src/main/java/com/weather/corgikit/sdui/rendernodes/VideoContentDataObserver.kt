/*
 * Keeps a video content view model in step with the view data registered for its node and with app
 * state. A key flow reads the node's (type, id) pair from the provider's module key map. Combined
 * with the view data cache, that key selects a VideoContentViewData instance, or null. That result
 * is then combined with app state into a UiState, and each UiState goes back to the model. A
 * second flow watches the model's own UI state and passes the current video id to the model. Both
 * flows are launched in the caller's scope.
 */
package com.weather.corgikit.sdui.rendernodes

import com.weather.corgikit.context.AppState
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.performance.MonitorEvents
import com.weather.corgikit.sdui.viewdata.VideoContentViewData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * Builds the combine transform that turns view data, which may be null, and the current app state
 * into a UiState through the model.
 */
private fun combineWithAppState(
    model: VideoContentViewModel,
): suspend (VideoContentViewData?, AppState) -> VideoContentViewModel.UiState = {
    viewData: VideoContentViewData?,
    state: AppState,
    ->
    model.toUiState(viewData, state)
}

/**
 * Builds the per-emission handler that gives each new UiState to the model along with this node's
 * data.
 */
private fun onEachUiState(
    model: VideoContentViewModel,
    data: VideoContentViewModelData,
): suspend (VideoContentViewModel.UiState) -> Unit = { uiState: VideoContentViewModel.UiState ->
    model.onUiStateChanged(uiState, data)
}

/**
 * Builds the handler that passes each video id from the UI state, which may be null, to the model.
 */
private fun uiStateHandler(model: VideoContentViewModel): suspend (String?) -> Unit = { videoId: String? ->
    model.onVideoIdChanged(videoId)
}

class VideoContentDataObserver(
    private val model: VideoContentViewModel,
    private val data: VideoContentViewModelData,
) {
    /**
     * Launches two collectors and returns without waiting for them; they run until coroutineScope
     * is cancelled.
     */
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        val viewDataProvider = model.viewDataProvider
        val nodeId = data.id
        val type = VideoContentViewData::class.java
        val providerLogger = viewDataProvider.logger
        val observeTags = LoggingMetaTags.viewData
        // The message is built only when at least one adapter's debug filter accepts these tags.
        if (providerLogger.adapters.any { it.filter.d("ViewDataProvider", observeTags) }) {
            val message = "observeViewDataOf type=$type of nodeId=$nodeId of resultSets=null"
            for (adapter in providerLogger.adapters) {
                if (adapter.filter.d("ViewDataProvider", observeTags)) {
                    adapter.d("ViewDataProvider", observeTags.distinct(), message)
                }
            }
        }

        // Key of the view data instance registered for this node
        val tupleKeyFlow = flow {
            // Emits null while no key is registered for nodeId; distinctUntilChanged keeps combine
            // from rerunning when the key has not changed.
            viewDataProvider.moduleKeyMap.collect { moduleKeys -> emit(moduleKeys[nodeId]) }
        }.distinctUntilChanged()

        val videoModel = viewDataProvider.viewDataCache.combine(tupleKeyFlow) { viewDataMap, key ->
            val (nodeType, nodeId) = key ?: return@combine null
            val node = viewDataMap[nodeType]
            if (node == null) {
                val logger = viewDataProvider.logger
                val tags = LoggingMetaTags.viewData
                if (logger.adapters.any { it.filter.w("ViewDataProvider", tags) }) {
                    val message = "no ViewData for type=$nodeType"
                    for (adapter in logger.adapters) {
                        if (adapter.filter.w("ViewDataProvider", tags)) {
                            adapter.w("ViewDataProvider", tags.distinct(), message)
                        }
                    }
                }
                return@combine null
            }
            // A missing instance is only logged; instance stays null, and the cast below then
            // yields null.
            val instance = node[nodeId]
            if (instance == null) {
                val logger = viewDataProvider.logger
                val tags = LoggingMetaTags.viewData
                if (logger.adapters.any { it.filter.w("ViewDataProvider", tags) }) {
                    val message = "no ViewData instance of type=$nodeType for key=$nodeId "
                    for (adapter in logger.adapters) {
                        if (adapter.filter.w("ViewDataProvider", tags)) {
                            adapter.w("ViewDataProvider", tags.distinct(), message)
                        }
                    }
                }
            }
            // The safe cast gives null when the registered instance is of another type, and does
            // not throw.
            val data = instance as? VideoContentViewData
            data
        }.distinctUntilChanged()

        // Nothing is emitted until both the view data flow and the app state flow have produced a
        // value.
        videoModel.combine(
            model.appStateRepository.flow { state: AppState -> state },
            combineWithAppState(model),
        ).onEach(onEachUiState(model, data)).catch { e ->
            val logger = model.logger
            val tags = LoggingMetaTags.viewModel
            if (logger.adapters.any { it.filter.e("VideoContentViewModel", tags) }) {
                val message = "Video content flow error: ${e.message}"
                for (adapter in logger.adapters) {
                    if (adapter.filter.e("VideoContentViewModel", tags)) {
                        adapter.e("VideoContentViewModel", tags.distinct(), null, message)
                    }
                }
            }
            model.monitor.updateAttributes(MonitorEvents.videoContentLoadError) {
                // Adds the exception message to the monitor attributes, or "Unknown" if the
                // message is null.
                it + mapOf("errorMessage" to (e.message ?: "Unknown"))
            }
            model.monitor.capture(MonitorEvents.videoContentLoadError)
        }.launchIn(coroutineScope)

        // Loading states are skipped, so only settled states report a video id. A state with null
        // videoContent reports a null id. Repeated ids are not filtered out.
        model._uiState
            .filterNot { uiState -> uiState is VideoContentViewModel.UiState.Loading }
            .map { uiState -> uiState.videoContent }
            .map { videoContent -> videoContent?.videoId }
            .onEach(uiStateHandler(model))
            .launchIn(coroutineScope)
    }
}
