package com.weather.Weather.video

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.weather.Weather.analytics.LocalyticsAttributeValues.AttributeValue
import com.weather.Weather.analytics.LocalyticsTags.ScreenName
import com.weather.ads2.targeting.ReferralAdTargetingParamValues
import com.weather.corgikit.view.CorgiActivity

/**
 * Opens the video screen from the older screens and cards. The older video activity is not in the
 * tree: the intent opens the current app's Video Page (its link weather://video, with the video's
 * id when one is given) on CorgiActivity, and carries the older screen's settings (playlist, feed,
 * source and analytics values) as extras.
 */
object VideoActivityStarter {

    const val EXTRA_SOURCE_PLACEMENT = "com.weather.Weather.video.SOURCE_PLACEMENT"
    const val EXTRA_HEADLINE = "com.weather.Weather.video.HEADLINE"
    const val EXTRA_FEED_ID = "com.weather.Weather.video.FEED_ID"
    const val EXTRA_VIDEO_ID = "com.weather.Weather.video.VIDEO_ID"
    const val EXTRA_PLAYLIST_ID = "com.weather.Weather.video.PLAYLIST_ID"
    const val EXTRA_FROM_MODULE_ID = "com.weather.Weather.video.FROM_MODULE_ID"
    const val EXTRA_PREVIOUS_SCREEN = "com.weather.Weather.video.PREVIOUS_SCREEN"
    const val EXTRA_START_METHOD = "com.weather.Weather.video.START_METHOD"
    const val EXTRA_AUTO_PREVIEW_MODULE_ID = "com.weather.Weather.video.AUTO_PREVIEW_MODULE_ID"
    const val EXTRA_SUPPRESS_CONTENT = "com.weather.Weather.video.SUPPRESS_CONTENT"
    const val EXTRA_FRAGMENT_CLASS_NAME = "com.weather.Weather.video.FRAGMENT_CLASS_NAME"
    const val EXTRA_VIDEO_SOURCE = "com.weather.Weather.video.VIDEO_SOURCE"
    const val EXTRA_REFERRAL = "com.weather.Weather.video.REFERRAL"

    private const val VIDEO_PAGE_LINK = "weather://video"

    /**
     * The notifications' form: the video [videoId] of [playlistId].
     */
    @JvmStatic
    fun buildIntent(
        sourcePlacement: String,
        context: Context,
        videoId: String?,
        playlistId: String,
        fromModuleId: String,
        previousScreen: ScreenName,
        startMethod: AttributeValue,
        autoPreviewModuleId: String?
    ): Intent = getIntent(sourcePlacement, context, null, null, videoId, playlistId, fromModuleId, previousScreen,
        startMethod, autoPreviewModuleId, false, VideoCategorizedFeedFragment::class.java.name, startMethod)

    /**
     * Starts the video screen on the video [videoId] of [playlistId] (a tile or module of feed
     * [feedId] was tapped); [attemptPosition] tells where it was.
     */
    @JvmStatic
    fun start(
        sourcePlacement: String,
        context: Context,
        feedId: String?,
        videoId: String?,
        playlistId: String,
        fromModuleId: String,
        previousScreen: ScreenName,
        startMethod: AttributeValue,
        attemptPosition: AttributeValue
    ) {
        context.startActivity(
            getIntent(sourcePlacement, context, null, feedId, videoId, playlistId, fromModuleId, previousScreen,
                startMethod, null, false, VideoCategorizedFeedFragment::class.java.name, attemptPosition)
        )
    }

    @JvmStatic
    @JvmOverloads
    fun getIntent(
        sourcePlacement: String,
        context: Context,
        headline: String?,
        feedId: String?,
        videoId: String?,
        playlistId: String,
        fromModuleId: String,
        previousScreen: ScreenName,
        startMethod: AttributeValue,
        autoPreviewModuleId: String?,
        suppressContent: Boolean,
        fragmentClassName: String,
        videoSource: AttributeValue,
        referral: ReferralAdTargetingParamValues = ReferralAdTargetingParamValues.DEFAULT
    ): Intent {
        val link = Uri.parse(VIDEO_PAGE_LINK).buildUpon().apply {
            videoId?.let { appendQueryParameter("id", it) }
        }.build()
        return Intent(context, CorgiActivity::class.java).apply {
            action = Intent.ACTION_VIEW
            data = link
            putExtra(EXTRA_SOURCE_PLACEMENT, sourcePlacement)
            putExtra(EXTRA_HEADLINE, headline)
            putExtra(EXTRA_FEED_ID, feedId)
            putExtra(EXTRA_VIDEO_ID, videoId)
            putExtra(EXTRA_PLAYLIST_ID, playlistId)
            putExtra(EXTRA_FROM_MODULE_ID, fromModuleId)
            putExtra(EXTRA_PREVIOUS_SCREEN, previousScreen.getName())
            putExtra(EXTRA_START_METHOD, startMethod.getAttributeValue())
            putExtra(EXTRA_AUTO_PREVIEW_MODULE_ID, autoPreviewModuleId)
            putExtra(EXTRA_SUPPRESS_CONTENT, suppressContent)
            putExtra(EXTRA_FRAGMENT_CLASS_NAME, fragmentClassName)
            putExtra(EXTRA_VIDEO_SOURCE, videoSource.getAttributeValue())
            putExtra(EXTRA_REFERRAL, referral.value)
        }
    }
}
