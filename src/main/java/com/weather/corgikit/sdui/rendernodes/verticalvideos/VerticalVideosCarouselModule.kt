/*
 * Shows a carousel of vertical videos whose data comes from a VerticalVideoCarouselViewModel,
 * obtained through sduiViewModel with the module id and a video limit. On each composition it
 * first logs a debug message to every logger adapter whose filter accepts it. It then collects the
 * view model's uiState and renders by case: nothing on Error, a fixed-height empty box while
 * Loading, and VerticalVideos on Success.
 */
package com.weather.corgikit.sdui.rendernodes.verticalvideos

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.designlib.premium.modules.VerticalVideos
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.util.logging.Logger
import org.koin.androidx.compose.get

private const val TAG = "VerticalVideosModule"
/**
 * Used only when the caller omits videoNumberLimit; an explicit null is passed on to the view model data
 * unchanged.
 */
private const val DEFAULT_VIDEO_LIMIT = 10

@Composable
fun VerticalVideosCarouselModule(
    _id: String,
    analyticsName: String?,
    subtitle: String?,
    logger: Logger = get(),
    videoNumberLimit: Int? = DEFAULT_VIDEO_LIMIT,
) {
    val moduleTags = LoggingMetaTags.module
    // The message string is built only if at least one adapter accepts debug logs for this tag, so
    // it costs nothing when no adapter logs.
    if (logger.adapters.any { it.filter.d(TAG, moduleTags) }) {
        val message = "composition of VerticalVideosModule with id=$_id, analyticsName=$analyticsName"
        for (adapter in logger.adapters) {
            if (adapter.filter.d(TAG, moduleTags)) {
                // distinct() drops duplicate tags before the message is handed to the adapter.
                adapter.d(TAG, moduleTags.distinct(), message)
            }
        }
    }
    val sduiViewModelData = VerticalVideoCarouselViewModelData(
        id = _id,
        videoNumberLimit = videoNumberLimit
    )

    val sduiViewModel =
        sduiViewModel<VerticalVideoCarouselViewModel>(sduiViewModelData)

    // collectAsState recomposes this function on every new state the view model emits.
    val viewModelState by sduiViewModel.uiState.collectAsState()

    when (val state = viewModelState) {
        is VerticalVideoCarouselViewModel.UiState.Error -> { /* Nothing is rendered on error */
        }

        is VerticalVideoCarouselViewModel.UiState.Loading -> {
            // The empty 294dp box keeps vertical space reserved while the videos load.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(294.dp)
            )
        }

        is VerticalVideoCarouselViewModel.UiState.Success -> {
            // The module id is _id and not analyticsName; state.videos is reachable because the
            // when branch smart-casts state to Success.
            VerticalVideos(
                moduleId = _id,
                sectionTitle = subtitle,
                videos = state.videos
            )
        }
    }
}
