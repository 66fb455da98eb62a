package com.weather.corgikit.media

import com.weather.corgikit.analytics.util.VideoAnalyticsHandler
import com.weather.corgikit.sdui.designlib.data.VideoListItem
import com.weather.corgikit.sdui.rendernodes.Pill
import com.weather.util.logging.Logger
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

/** J10 video: the playlist advances on completion and stays within its items; analytics hears each completion and the exit; a looped clip plays its loops then ends. */
class PlayListViewModelTest {

    private val calls = mutableListOf<String>()

    @After
    fun tearDown() = stopKoin()

    private fun video(id: String) = VideoListItem.Video(
        id = id, parentPill = Pill("News", "news"), isBlockedContent = false, title = id, thumbnailUrl = "",
        videoUrl = "https://v.example/$id.m3u8", adsmetrics = null, videoLength = null, pcollid = null,
        lastModifiedDate = null, captionUrl = null, iab = null, url = null, cf = null, streamType = "vod",
    )

    @Test
    fun completionAdvancesToTheLastItemAndNavigationStaysInRange() {
        val analytics = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(VideoAnalyticsHandler::class.java)) { _, m, _ ->
            calls += m.name; null
        } as VideoAnalyticsHandler
        startKoin { modules(module { single { analytics } }) }
        val viewModel = PlayListViewModel(PlayListViewModelData("playlist", listOf(video("a"), video("b"))))

        viewModel.goToPreviousPlaylistItem()
        assertEquals(0, viewModel.currentlyPlayingItemIndex.value)
        viewModel.onPlayListItemCompleted()
        assertEquals(1, viewModel.currentlyPlayingItemIndex.value)
        viewModel.onPlayListItemCompleted()
        assertEquals(1, viewModel.currentlyPlayingItemIndex.value)
        viewModel.goToPlayListItem(2)
        viewModel.goToPlayListItem(-1)
        assertEquals(1, viewModel.currentlyPlayingItemIndex.value)
        viewModel.goToPreviousPlaylistItem()
        assertEquals(0, viewModel.currentlyPlayingItemIndex.value)
        viewModel.onCleanup()

        assertEquals(listOf("onVideoCompleted", "onVideoCompleted", "onExit"), calls)
    }

    @Test
    fun loopedClipPlaysItsLoopsThenEnds() {
        startKoin { modules(module { single { Logger() } }) }
        val twice = LoopRule(loop = 1)
        val position = RepeatablePosition().apply { with(twice) }

        position.index = 5_000
        assertEquals(FilterAction.PLAY, twice.examine(position, videoClipLength = 10_000))
        position.index = 10_000
        assertEquals(FilterAction.SEEK_AND_PLAY, twice.examine(position, videoClipLength = 10_000))
        assertEquals(0L, position.index)
        assertEquals(1, position.numberOfVideoClipPlayed)
        position.index = 10_000
        assertEquals(FilterAction.END_VIDEO, twice.examine(position, videoClipLength = 10_000))
        assertEquals(FilterAction.PLAY, twice.examine(position, videoClipLength = 0))
        assertEquals(20_000L, twice.getTotalDuration(10_000))
    }
}
