package com.weather.Weather.snapshot.snapshotcard

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import java.lang.ref.WeakReference

/**
 * Base for a snapshot card. It inflates its view lazily, holds that view weakly, and publishes its
 * title and auto-advance time through subjects.
 */
abstract class SnapshotCard<DataT>(protected val activity: Activity, protected val handler: Handler,
                                   private val presenter: SnapshotCardMVPContract.Presenter<DataT>)
    : SnapshotCardBase<DataT>(), SnapshotCardMVPContract.View<DataT> {

    /**
     * Uses the runtime subclass name, so log lines name the concrete card.
     */
    private val tag: String = javaClass.simpleName
    // Not thread safe
    private var hasViewed: Boolean = false
    /**
     * Only bindViews sets this, and nothing here resets it. Subclasses can read it but not change
     * it.
     */
    protected var isBound: Boolean = false
        private set

    /**
     * Kept as one stored instance so the same runnable can be posted to the handler and removed by
     * identity.
     */
    protected val onDisplayRunnable: Runnable = Runnable {
        onDisplay()
    }

    // Not thread safe
    private var viewReference = WeakReference<View>(null)

    val cardId: String = presenter.cardId

    /**
     * BehaviorSubject replays the latest title to late subscribers. It is serialized because
     * titles come both from getView and from handler posts.
     */
    private val titleSubject: Subject<String> = BehaviorSubject.create<String>().toSerialized()
    private val autoAdvanceDurationSubject: Subject<Long> = BehaviorSubject.create<Long>().toSerialized()

    internal val cardTitle: Subject<String> = titleSubject

    internal val autoAdvanceDuration: Observable<Long>
        get() = autoAdvanceDurationSubject

    abstract fun getDefaultAutoAdvanceDuration(): Long

    private var isLastCardInList = false

    protected val context: Context
        get() = activity

    /**
     * Inflates and binds only when no live view is held. While the old view is still reachable,
     * bindViews and updateUi are not run again and the cached view is returned.
     */
    fun getView(parent: ViewGroup): View? {
        var view = viewReference.get()

        if (view == null) {
            val inflater = LayoutInflater.from(context)
            view = inflater.inflate(getLayoutResId(), parent, false)

            // Call on implementing class
            bindViews(view)

            // Tag the view itself with a WeakReference to this instance so that it can be cleared properly
            view.tag = WeakReference(this)

            // Held weakly so the card does not keep a detached view alive.
            viewReference = WeakReference(view)

            // Update UI
            updateUi()

            // Update card title
            titleSubject.onNext(getCardProgressTitle() ?: "")
        }

        return view
    }

    /**
     * Posts a UI update to the handler if the view is still bound
     */
    protected fun checkViewAndUpdate() {
        // Moves the update onto the handler's thread, as updateUi requires. The view may be
        // collected before the post runs, hence the check.
        handler.post {
            // In case we're unbound
            if (viewReference.get() != null && context != null) {
                // Update UI
                updateUi()

                // Update card title
                titleSubject.onNext(getCardProgressTitle() ?: "")
            }
        }
    }

    protected fun setAutoAdvanceDuration(autoAdvanceDuration: Long) {
        autoAdvanceDurationSubject.onNext(autoAdvanceDuration)
    }

    /**
     * Can be used to determine when this card goes in and out of visibility.
     * Use [#onStartScrolling] and [#onStopScrolling] for detecting when this card is in the
     * middle of the screen during scrolling.
     */
    internal fun changeCardVisibility(isCardVisible: Boolean) {
        // Showing the card marks it as viewed through onDisplay.
        if (isCardVisible) {
            onDisplay()
        } else {
            onHide()
        }
    }

    /**
     * Can be overriden to release any resources acquired by this class.
     */
    open fun clearResources() {
        LogUtil.i(tag, LoggingMetaTags.TWC_UI, "clearResources() :: Card is: = $this")
    }

    /**
     * Instantiate any views and bind them here.  Also, call super!!!
     */
    protected open fun bindViews(rootView: View) {
        isBound = true
        LogUtil.i(tag, LoggingMetaTags.TWC_UI, "bindViews() :: rootView = " + rootView)
    }

    /**
     * If overriding this method, call super.onDisplay first
     */
    protected open fun onDisplay() {
        hasViewed = true
        LogUtil.i(tag, LoggingMetaTags.TWC_UI, "onDisplay() :: Card is: $this")
    }

    protected fun attachActivityClickListener(view: View, activityClass: Class<out Activity>?, analyticsName: String) {
        view.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                context.startActivity(presenter.getButtonIntent(activityClass, analyticsName, context))
                // Closes the host once the target is started, so the last card does not return to
                // the snapshot screen.
                if (isLastCardInList) {
                    activity.finish()
                }
            }
        })
    }

    internal fun registerForDataUpdates() {
        presenter.registerForDataUpdates(this)
    }

    internal fun unregisterFormDataUpdates() {
        presenter.unregisterDataUpdates()
    }

    fun hasUserViewedCard(): Boolean {
        return hasViewed
    }

    /**
     * The card counts as unviewed again until its next onDisplay.
     */
    internal fun resetUserViewedCard() {
        hasViewed = false
    }

    internal fun isLastCard(isLastCard: Boolean) {
        isLastCardInList = isLastCard
    }
}
