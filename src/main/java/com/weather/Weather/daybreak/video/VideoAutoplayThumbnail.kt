package com.weather.Weather.daybreak.video

import android.content.Context
import android.os.Handler
import com.weather.Weather.analytics.LocalyticsHandler
import com.weather.Weather.video.module.VideoAutoplayPrioritizer
import com.weather.Weather.video.module.thumbnail.NewsOrVideoThumbnailHolderFactory
import com.weather.Weather.video.module.thumbnail.VideoThumbnailFiller
import com.weather.dal2.system.TwcBus
import javax.inject.Inject

/**
 * The thumbnails of the main feed's video card: their holder factory and filler. While the card
 * is attached it is registered on the bus, where the video settings are posted.
 */
class VideoAutoplayThumbnail @Inject constructor(
    private val context: Context,
    private val handler: Handler,
    private val localyticsHandler: LocalyticsHandler,
    private val autoplayPrioritizer: VideoAutoplayPrioritizer,
    private val bus: TwcBus
) {
    val thumbnailFilter = VideoThumbnailFiller(FEED_ID, MODULE_ID)
    private var registered = false

    fun getThumbnailHolderFactory(): NewsOrVideoThumbnailHolderFactory = NewsOrVideoThumbnailHolderFactory()

    fun registerToVideoSettings() {
        if (!registered) {
            bus.register(this)
            registered = true
        }
    }

    fun unregisterToVideoSettings() {
        if (registered) {
            bus.unregister(this)
            registered = false
        }
    }

    companion object {
        private const val FEED_ID = "feed"
        private const val MODULE_ID = "videos-card"
    }
}
