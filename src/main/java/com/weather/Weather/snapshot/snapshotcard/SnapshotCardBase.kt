package com.weather.Weather.snapshot.snapshotcard

import androidx.annotation.LayoutRes
import androidx.annotation.UiThread

/**
 * Hooks every card implements. Lifecycle callbacks default to no-ops.
 */
abstract class SnapshotCardBase<DataT> {

    /**
     * Set any changing UI elements here.  Also, call super!!!
     */
    @UiThread
    protected abstract fun updateUi()

    /**
     * @return resource id of view
     */
    @LayoutRes
    protected abstract fun getLayoutResId(): Int

    /**
     * @return card title text; null is shown as an empty title
     */
    protected abstract fun getCardProgressTitle(): String?

    /**
     * Override this method if a card needs to return false.
     */
    open fun shouldShowProgressBar(): Boolean {
        // Cards show the progress bar unless they override this.
        return true
    }

    /**
     * If overriding this method, call super.onHide first
     */
    protected open fun onHide() {}

    /**
     * If overriding this method, call super.onStartScrolling first
     */
    open fun onStartScrolling() {}

    /**
     * If overriding this method, call super.onStopScrolling first
     */
    open fun onStopScrolling() {}

    /**
     * Notify the card that the hosting activity is about to start.
     * Note, the view is not immediately visible, so don't do anything ui specific
     */
    open fun activityStarted() {}

    /**
     * Notify the card that the hosting activity is about to be stopped.
     * Cancel any network calls or database queries.
     */
    open fun activityStopped() {}

    /**
     * Notify the card that the hosting activity has been created
     */
    open fun activityCreated() {}

    /**
     * Notify the card that the hosting activity has been destroyed
     */
    open fun activityDestroyed() {}

    /**
     * Empty companion so extensions can be declared on SnapshotCardBase.Companion.
     */
    companion object
}
