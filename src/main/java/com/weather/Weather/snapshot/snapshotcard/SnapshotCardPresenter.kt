/*
 * Connects a snapshot card to its data stream and builds the intents its buttons launch.
 * registerForDataUpdates subscribes to the model's notification stream on the main thread and
 * hands each result to the child presenter, with a null value for error or completion
 * notifications. Registering again first disposes the old subscription, so only one stays live,
 * and unregisterDataUpdates disposes it. getButtonIntent picks either the video player or the
 * requested activity, then adds the snapshot launch-source extras and records the analytics
 * action.
 */
package com.weather.Weather.snapshot.snapshotcard

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.weather.Weather.analytics.LocalyticsAttributeValues.AttributeValue
import com.weather.Weather.analytics.LocalyticsHandler
import com.weather.Weather.analytics.LocalyticsTags.LaunchSourceTag
import com.weather.Weather.analytics.LocalyticsTags.ScreenName
import com.weather.Weather.analytics.LocalyticsTags.Tags
import com.weather.Weather.snapshot.SnapshotChildContract
import com.weather.Weather.video.VideoActivityStarter
import com.weather.Weather.video.VideoCategorizedFeedFragment
import com.weather.ads2.targeting.ReferralAdTargetingParamValues
import io.reactivex.Notification
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

open class SnapshotCardPresenter<DataT>(config: SnapshotCardConfigContract, private val modelSource: Observable<Notification<DataT>>,
                           private val childPresenter: SnapshotChildContract<DataT>) : SnapshotCardMVPContract.Presenter<DataT> {

    final override val cardId: String
    private var dataDisposable: Disposable

    init {
        this.cardId = config.snapshotCardId
        // Starting from an already-disposed handle lets the first register call, or an unregister
        // before any register, call dispose without a null check.
        this.dataDisposable = Disposables.disposed()
    }

    override fun registerForDataUpdates(view: SnapshotCardMVPContract.View<DataT>) {
        // Disposing first keeps at most one live subscription, so a second register call does not
        // deliver every item to the child presenter twice.
        dataDisposable.dispose()
        dataDisposable = modelSource
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe{ t: Notification<DataT> -> onDataLoaded(parseNotification(t))}
    }

    /**
     * Pass this onto the child class to handle directly
     *
     * @param t [DataT] model
     */
    private fun onDataLoaded(t: DataT?) {
        childPresenter.onDataLoaded(t)
    }

    override fun unregisterDataUpdates() {
        dataDisposable.dispose()
    }

    /**
     * Only onNext notifications carry a value; onError and onComplete both become null, so the
     * child presenter sees a failure or the end of the stream as a null load.
     */
    private fun parseNotification(notification: Notification<DataT>) = if (notification.isOnNext) notification.value else null

    private fun getVideoActivityIntent(context: Context): Intent = VideoActivityStarter.getIntent(
            "",
            context, null,
            null, null,
            "pl-editor-picks",
            "video",
            ScreenName.SNAPSHOT,
            AttributeValue.VIDEO_START_METHOD_SNAPSHOT_CLICK,
            null,
            false,
            VideoCategorizedFeedFragment::class.java.name,
            AttributeValue.VIDEO_SOURCE_CARD_IN_FEED,
            ReferralAdTargetingParamValues.DEFAULT)

    /**
     * {@inheritDoc}
     */
    override fun getButtonIntent(activityClass: Class<out Activity>?, analyticsName: String, context: Context): Intent {
        // A null activity class selects the video feed intent, as the contract's parameter
        // description states.
        val intent = if (activityClass == null)
            getVideoActivityIntent(context)
        else
            Intent(context, activityClass)

        // Assigning flags replaces any flags the video intent already set, leaving only
        // NO_HISTORY, which keeps the opened screen off the back stack.
        intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
        intent.putExtra(Tags.SOURCE.getAttributeName(), LaunchSourceTag.SNAPSHOT.tagName)
        // The action is recorded when the intent is built, before the caller starts the activity.
        LocalyticsHandler.getInstance().snapshotRecorder.recordAction(analyticsName)
        intent.putExtra("com.weather.Weather.daybreak.navigation.EXTRA_FROM_SNAPSHOT_NAV", true)
        intent.putExtra("com.weather.fromFeed", "snapshotFeed")
        return intent
    }
}
