package com.weather.Weather.snapshot.videocard

import android.content.Context
import com.weather.Weather.R
import com.weather.Weather.analytics.LocalyticsHandler
import com.weather.Weather.share.ShareSimpleUrlSupport
import com.weather.Weather.share.ShareableUrl
import com.weather.Weather.share.SimpleUrlSharer
import com.weather.Weather.snapshot.listeners.IsMutedListener
import com.weather.Weather.video.VideoMessage

/**
 * Presenter of one snapshot video card: it holds the card's video, its config and the host's mute
 * state, and hands loaded data to the attached view.
 */
class VideoCardPresenter(
    val video: VideoMessage,
    val config: VideoCardConfig,
    val isMutedListener: IsMutedListener
) : VideoCardMVPContract.Presenter<VideoMessage> {

    private var view: VideoCardMVPContract.View? = null

    /**
     * Passing null detaches the view; later loads are then dropped.
     */
    fun setView(view: VideoCardMVPContract.View?) {
        this.view = view
    }

    override fun onDataLoaded(data: VideoMessage?) {
        view?.onDataLoaded(data)
    }

    /**
     * The sharer of the card's video link; every share is recorded against this card's id.
     */
    fun getVideoSharer(context: Context): SimpleUrlSharer =
        SimpleUrlSharer(context, object : ShareSimpleUrlSupport(
            context, R.string.share_subject_template,
            R.string.share_message_template,
            R.string.share_twitter_template,
            R.string.video_share_chooser_title, "https://share.example%s") {
            override fun fireBeacon(shareable: ShareableUrl) {
                LocalyticsHandler.getInstance().snapshotRecorder.recordShare(config.snapshotCardId)
            }
        })
}
