package com.weather.Weather.daybreak.video

import android.content.Context
import android.os.Handler
import com.weather.Weather.analytics.LocalyticsHandler
import com.weather.Weather.news.module.BreakingNewsThumbnailFiller
import com.weather.Weather.video.module.VideoAutoplayPrioritizer
import com.weather.Weather.video.module.thumbnail.ModuleType
import com.weather.Weather.video.module.thumbnail.NewsOrVideoThumbnailHolderFactory
import javax.inject.Inject

/**
 * The thumbnails of the main feed's breaking news card: the module's parameters, holder factory
 * and filler.
 */
class BreakingNewsAutoplayThumbnail @Inject constructor(
    private val context: Context,
    private val handler: Handler,
    private val localyticsHandler: LocalyticsHandler,
    private val autoplayPrioritizer: VideoAutoplayPrioritizer
) {
    val moduleParameters = ModuleParameters(ModuleType.BREAKING_NEWS)
    val thumbnailHolderFactory = NewsOrVideoThumbnailHolderFactory()
    val thumbnailFilter = BreakingNewsThumbnailFiller()

    /**
     * What the module shows.
     */
    class ModuleParameters(val moduleType: ModuleType)
}
