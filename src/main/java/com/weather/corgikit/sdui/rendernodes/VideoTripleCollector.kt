/*
 * Maps each Success state to a triple of the current video id, start method and play method and
 * passes it on. No comparison is made, so equal triples from successive states are all emitted.
 */
package com.weather.corgikit.sdui.rendernodes

import com.weather.corgikit.analytics.analytics.model.wrappers.VideoPlayMethod
import com.weather.corgikit.analytics.analytics.model.wrappers.VideoStartMethod
import kotlinx.coroutines.flow.FlowCollector

internal class VideoTripleCollector(
    private val collector: FlowCollector<Triple<String, VideoStartMethod, VideoPlayMethod>>,
) : FlowCollector<VideoContentViewModel.UiState.Success> {
    override suspend fun emit(value: VideoContentViewModel.UiState.Success) {
        collector.emit(
            Triple(
                first = value.currentVideo.id,
                second = value.currentVideoStartMethod,
                third = value.currentVideoPlayMethod
            )
        )
    }
}
