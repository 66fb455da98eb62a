package com.weather.Weather.snapshot

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * Base Snapshot contract for cards that receive data updates.
 */
interface SnapshotCardMVPContract {

    /**
     * The View interface of the data updates contract. Its updateViews method receives
     * each data update, which may be null.
     */
    interface View<DataT> {
        fun updateViews(data: DataT?)
    }

    /**
     * The presenter interface of this contract, controlling card behavior.
     */
    interface Presenter<DataT> {
        /**
         * The registered view receives later updateViews calls.
         */
        fun registerForDataUpdates(view: View<DataT>)
        fun unregisterFormDataUpdates()
        /**
         * Every argument may be null, and so may the result. Callers must handle receiving no
         * intent.
         */
        fun getButtonIntent(activityClass: Class<out Activity?>?, analyticsName : String?, context: Context?): Intent?
    }

}
