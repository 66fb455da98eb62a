/*
 * Turns a flow of Success states into a flow of (video id, start method, play method) triples by
 * collecting upstream through VideoTripleCollector. Each collect starts a fresh upstream
 * collection.
 */
package com.weather.corgikit.sdui.rendernodes

import com.weather.corgikit.analytics.analytics.model.wrappers.VideoPlayMethod
import com.weather.corgikit.analytics.analytics.model.wrappers.VideoStartMethod
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class VideoTripleFlow(
    private val upstream: Flow<VideoContentViewModel.UiState.Success>,
) : Flow<Triple<String, VideoStartMethod, VideoPlayMethod>> {
    override suspend fun collect(collector: FlowCollector<Triple<String, VideoStartMethod, VideoPlayMethod>>) {
        upstream.collect(VideoTripleCollector(collector))
    }
}
