/*
 * Subscribes to a stream of notification-wrapped models on the main thread and turns each one into
 * a value, or null when it is not an onNext, then passes it to the optional child presenter and
 * afterwards to the view. A new registration first disposes the previous subscription, and
 * unregisterFormDataUpdates disposes the current one. getButtonIntent builds the card button's
 * launch intent. It uses the given activity class, or a video feed intent when there is none. It
 * then adds the snapshot source extras and records the analytics name.
 */
package com.weather.Weather.snapshot

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.weather.Weather.analytics.LocalyticsAttributeValues.AttributeValue
import com.weather.Weather.analytics.LocalyticsHandler
import com.weather.Weather.analytics.LocalyticsTags.LaunchSourceTag
import com.weather.Weather.analytics.LocalyticsTags.ScreenName
import com.weather.Weather.analytics.LocalyticsTags.Tags
import com.weather.Weather.video.VideoActivityStarter
import com.weather.Weather.video.VideoCategorizedFeedFragment
import io.reactivex.Notification
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

internal open class SnapshotCardPresenter<DataT>(
    private val modelSource: Observable<Notification<DataT>>,
    private val childPresenter: SnapshotChildContract<DataT>?
) : SnapshotCardMVPContract.Presenter<DataT> {

    /**
     * Starts out already disposed, so calling dispose before any registration does nothing.
     */
    private var dataDisposable: Disposable = Disposables.disposed()

    override fun registerForDataUpdates(view: SnapshotCardMVPContract.View<DataT>) {
        // Drops the earlier subscription so that registering again, even with another view, does
        // not deliver each item twice.
        dataDisposable.dispose()
        dataDisposable = modelSource
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { notification -> onDataLoaded(parseNotification(notification), view) }
    }

    private fun onDataLoaded(data: DataT?, view: SnapshotCardMVPContract.View<DataT>) {
        // The child presenter gets the data before the view redraws, and it gets the same null on
        // error or completion.
        childPresenter?.onDataLoaded(data)
        view.updateViews(data)
    }

    override fun unregisterFormDataUpdates() {
        dataDisposable.dispose()
    }

    private fun parseNotification(notification: Notification<DataT>): DataT? {
        // Error and completion notifications arrive here as ordinary items, so the view gets a
        // null update instead of the subscription failing.
        return if(notification.isOnNext()) notification.getValue() else null 
    }

    private fun getVideoActivityIntent(context: Context): Intent {
        return VideoActivityStarter.getIntent(
            "",
            context,
            null,
            null,
            null,
            "pl-editor-picks",
            "video",
            ScreenName.SNAPSHOT,
            AttributeValue.VIDEO_START_METHOD_SNAPSHOT_CLICK,
            null,
            false,
            VideoCategorizedFeedFragment::class.java.name,
            AttributeValue.VIDEO_SOURCE_CARD_IN_FEED
        )
    }

    override fun getButtonIntent(activityClass: Class<out Activity?>?, analyticsName: String?, context: Context?) : Intent {
        // An explicit activity class wins; only when it is null is the video intent built, and
        // then context must be non-null or the !! throws.
        val intent = activityClass?.let { Intent(context, it) } ?: getVideoActivityIntent(context!!)
        intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
        intent.putExtra(Tags.SOURCE.getName(), LaunchSourceTag.SNAPSHOT.tagName)
        // The action is recorded each time an intent is built, whether or not the caller goes on
        // to start it.
        LocalyticsHandler.getInstance().snapshotRecorder.recordAction(analyticsName)

        intent.putExtra("com.weather.Weather.daybreak.navigation.EXTRA_FROM_SNAPSHOT_NAV", true)
        intent.putExtra("com.weather.fromFeed", "snapshotFeed")

        return intent
    }
}
