package com.weather.Weather.snapshot.snapshotcard

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * Contract for Model View Presenter pattern used by Snapshot
 */
interface SnapshotCardMVPContract {

    /**
     * Common contracts between Snapshot cards
     */
    interface View<in DataT> {
    }

    /**
     * Links a card to its data source. The card drives registering, unregistering and building
     * button intents.
     */
    interface Presenter<DataT> {

        /**
         * Copied into SnapshotCard.cardId when the card is constructed, so it must be ready before
         * the card exists.
         */
        val cardId: String

        /**
         * Register on a model source for this snapshot
         */
        fun registerForDataUpdates(view: View<DataT>)

        /**
         * UnRegister on a model source for this snapshot
         */
        fun unregisterDataUpdates()

        /**
         * A way for the menu button to reach the correct asset to view
         *
         * @param activityClass The activity to open, or null to open video
         * @param analyticsName The action name to record in analytics
         * @param context       The current context
         * @return The intent.
         */
        fun getButtonIntent(activityClass: Class<out Activity>?, analyticsName: String, context: Context): Intent
    }
}
