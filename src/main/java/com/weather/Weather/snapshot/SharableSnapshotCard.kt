/*
 * Base for snapshot cards that can share a picture of a separate share view. The constructor wraps
 * the config, model stream and child presenter into a SnapshotCardPresenter for the parent card.
 * bindViews must run first: it creates the share view from the subclass's layout id and applies
 * the auto-advance default, and only then can updateUi fill the share view from the subclass's
 * model or launchSharing capture it. Sharing goes through a SimpleMediaSharer whose support object
 * records a share event under the card's id.
 */
package com.weather.Weather.snapshot

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import com.weather.Weather.R
import com.weather.Weather.analytics.LocalyticsHandler
import com.weather.Weather.share.ShareMediaSupport
import com.weather.Weather.share.ShareableMedia
import com.weather.Weather.share.SimpleMediaSharer
import com.weather.Weather.share.SimpleShareableMedia
import com.weather.Weather.snapshot.Util.getDefaultAutoAdvanceDuration
import com.weather.Weather.snapshot.Util.snapshotAirlockFeature
import com.weather.Weather.snapshot.snapshotcard.SnapshotCard
import com.weather.Weather.snapshot.snapshotcard.SnapshotCardConfigContract
import com.weather.Weather.snapshot.snapshotcard.SnapshotCardPresenter
import com.weather.util.intent.MimeType
import io.reactivex.Notification
import io.reactivex.Observable

/**
 * A snapshot card that can share a screenshot of its share view.
 * DataT is the model object type.
 */
abstract class SharableSnapshotCard<DataT>(activity: Activity, handler: Handler, deepLinkId: String,
                                                 modelSource: Observable<Notification<DataT>>, config: SnapshotCardConfigContract, presenter: SnapshotChildContract<DataT>) :
        SnapshotCard<DataT>(activity, handler, SnapshotCardPresenter(config, modelSource, presenter)) {

    /**
     * Id of the share view's container inside the card's root view; looked up in bindViews.
     */
    protected abstract fun getShareViewResId(): Int
    protected abstract fun createShareView(shareView: ViewGroup): ShareView<DataT>
    protected abstract fun getModel(): DataT?

    private val defaultAutoAdvanceDuration: Long =
            snapshotAirlockFeature.configuration?.let { it.getDefaultAutoAdvanceDuration() * 1000L } ?: 0 // in ms
    private val shareSupport = CardShareMediaSupport(context, R.string.chat_share_subject_template, R.string.chat_share_message_template,
            R.string.chat_share_twitter_template, R.string.share_chooser_title, config)
    private val mediaSharer = SimpleMediaSharer(context, shareSupport)
    /**
     * Typed `in DataT`, so a share view written for a supertype of the model can be held; reading
     * it before bindViews throws.
     */
    private lateinit var shareView: ShareView<in DataT>

    /**
     * Returns the value fixed at construction: the feature configuration's duration times 1000,
     * e.g. 8 becomes 8000 ms, or 0 when there is no configuration.
     */
    override fun getDefaultAutoAdvanceDuration() = defaultAutoAdvanceDuration

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        shareView = createShareView(rootView.findViewById(getShareViewResId()))
        // Reapplied every time views are bound, so any duration set earlier is reset to the
        // default.
        setAutoAdvanceDuration(getDefaultAutoAdvanceDuration())
    }

    override fun updateUi() {
        // With no model yet the share view keeps its current contents.
        getModel()?.let { shareView.fillViews(it) }
    }

    /**
     * Takes a screenshot of the share view and opens the share chooser with it.
     */
    protected fun launchSharing() {
        // If either the screenshot or the saved file is null, nothing is shared. The share view
        // gets back its earlier visibility afterwards.
        val previousVisibility = shareView.getView().visibility
        // Forced visible for the capture because generateScreenshot reads the root view's drawing
        // cache.
        shareView.getView().visibility = View.VISIBLE
        shareView.generateScreenshot()?.let { screenshot ->
            screenshot.saveToFile(context)?.let { photo ->
                val uri = FileProvider.getUriForFile(context, "com.weather.Weather.fileprovider", photo)
                // No text goes with the image; only the file URI and the image MIME type.
                val shareable = SimpleShareableMedia("", uri, MimeType.IMAGE)
                mediaSharer.share(shareable)
            }
        }
        shareView.getView().visibility = previousVisibility
    }

    /**
     * Passes the four string resource ids to ShareMediaSupport and only changes how a share is
     * reported.
     */
    private class CardShareMediaSupport(context: Context, subjectTemplateId: Int, messageTemplateId: Int,
                                        twitterTemplateId: Int, chooserTitleResourceId: Int, private val config: SnapshotCardConfigContract) :
                ShareMediaSupport(context, subjectTemplateId, messageTemplateId, twitterTemplateId, chooserTitleResourceId) {

        override fun fireBeacon(shareable: ShareableMedia) {
            // The shareable is not used; only the card's snapshotCardId is recorded.
            LocalyticsHandler.getInstance().snapshotRecorder.recordShare(config.snapshotCardId)
        }
    }

}
