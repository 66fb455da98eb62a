/*
 * Renders an inline article video as a rounded 16:9 thumbnail with a play icon, which a tap
 * replaces with a video player. ArticleVideo builds the view-model data from the id and playlist,
 * then reads the progress and current-index flows. A remembered flag chooses between ThumbnailView
 * and VideoPlayer. Player callbacks for completion, stop and previous item go back to the view
 * model, which moves the current index.
 */
package com.weather.corgikit.sdui.designlib.editorial.modules

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.weather.corgikit.R
import com.weather.corgikit.media.PlayListViewModel
import com.weather.corgikit.media.PlayListViewModelData
import com.weather.corgikit.media.VideoPlayer
import com.weather.corgikit.sdui.designlib.data.VideoListItem
import com.weather.corgikit.sdui.rendernodes.Pill
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.resources.LightColors
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

@Composable
fun ArticleVideo(
    id: String,
    playlist: ImmutableList<VideoListItem.Video>
) {
    // An empty playlist renders nothing, so the playlist[currentIndex] lookup below never runs
    // against zero items.
    if (playlist.isEmpty()) return
    val playListVM = PlayListViewModelData(id, playlist)
    val viewModel = sduiViewModel<PlayListViewModel>(playListVM)
    // Progress is read only when the flag below is first remembered, because remember has no key;
    // later progress updates do not bring the thumbnail back.
    val progress = viewModel.progressFlow.collectAsState()
    // The thumbnail is shown until playback has made some progress.
    val showThumbnail = remember { mutableStateOf(progress.value <= 0f) }
    val modifier = Modifier
        .fillMaxWidth()
        .aspectRatio(16f / 9f)
        .padding(horizontal = 16.dp, vertical = 12.dp)
        .clip(RoundedCornerShape(16.dp))
    Box(
        modifier = modifier
    ) {
        if (showThumbnail.value) {
            // The URL provider is remembered per playlist and uses the first video's thumbnail, or
            // an empty string when there is none.
            ThumbnailView(Modifier
                .fillMaxWidth()
                .aspectRatio(16f / 9f)
                .clip(RoundedCornerShape(16.dp))
                .clickable { showThumbnail.value = false },
                remember(playlist) {
                    { playlist.firstOrNull()?.thumbnailUrl ?: "" }
                })
        } else {
            // The item is looked up in the playlist held in the view model's data, not in the
            // parameter, so the cast expects that data to be a PlayListViewModelData.
            val currentIndex = viewModel.currentlyPlayingItemIndex.collectAsState()
            VideoPlayer(Modifier
                .fillMaxWidth()
                .aspectRatio(16f / 9f)
                .clip(RoundedCornerShape(16.dp)),
                currentVideo = (viewModel.data as PlayListViewModelData).playlist[currentIndex.value],
                enableFullScreen = false,
                onVideoEnded = { viewModel.onPlayListItemCompleted() },
                onVideoRestarted = { viewModel.goToPreviousPlaylistItem() },
                logger = Logger())
        }
    }
}

@Preview
@Composable
fun ArticleVideoPreview() {
    // The preview passes an empty id and a one-item sample playlist.
    ArticleVideo("", sample())
}

@Composable
fun ThumbnailView(
    modifier: Modifier,
    thumbnailUrlProvider: () -> String
) {
    Box(
        modifier = modifier
    ) {
        // The provider is called on each recomposition of this box.
        AsyncImage(thumbnailUrlProvider(),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(16f / 9f)
                .clip(RoundedCornerShape(16.dp))
        )
        // The play icon is drawn centred over the image in white.
        Icon(painter = painterResource(R.drawable.ic_play),
            contentDescription = null,
            modifier = Modifier.align(Alignment.Center),
            tint = LightColors.pureWhite
        )
    }
}

/**
 * Sample data for the preview: one video whose only non-empty text is a long title-like string.
 */
private fun sample() = persistentListOf(VideoListItem.Video(
    "",
    Pill("", ""),
    false,
    "Facing a dire storm forecast, Florida officials delayed evacuation orders and longer",
    "",
    "",
    null,
    "",
    "",
    "",
    null,
    null,
    "",
    "",
    false,
    false,
    false,
    null,
    "",
    "",
    )
)
