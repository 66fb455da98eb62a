/*
 * Forwards a video selection to analytics, looking up the selected video by its id in the view
 * model.
 */
package com.weather.corgikit.sdui.rendernodes

import com.weather.corgikit.analytics.analytics.model.wrappers.VideoPlayMethod
import com.weather.corgikit.analytics.analytics.model.wrappers.VideoStartMethod

internal class VideoSelectionHandler(
    private val viewModel: VideoContentViewModel
) {
    suspend operator fun invoke(selection: Triple<String, VideoStartMethod, VideoPlayMethod>) {
        val (selectedVideoId, startMethod, playMethod) = selection
        // An id not in videosById ends the call without recording anything.
        val video = viewModel.videosById[selectedVideoId] ?: return
        viewModel.videoAnalyticsHandler.onItemSelected(video, startMethod, playMethod)
    }
}
