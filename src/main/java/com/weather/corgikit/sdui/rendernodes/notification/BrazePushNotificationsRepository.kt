package com.weather.corgikit.sdui.rendernodes.notification

import android.content.Context
import com.braze.Braze

/**
 * [BrazePushNotificationsRepository] essentially handles subscription and unsubscription of various braze alerts
 * by adding them to or removing them from a custom attribute array of the current Braze user.
 */

class BrazePushNotificationsRepository(
    private val context: Context
) {

    /**
     * Looked up on every access rather than cached.
     */
    private val client: Braze
        get() = Braze.getInstance(context)

    /**
     * Sends one add per alert; an empty list sends nothing.
     */
    fun addToCustomAttributeArrayWithKey(alerts: List<String>) {
        alerts.forEach { alert ->
            addToCustomAttributeArrayWithKey(alertType = alert)
        }
    }

    fun removeFromCustomAttributeArray(alerts: List<String>) {
        alerts.forEach { alert ->
            removeFromCustomAttributeArray(alertType = alert)
        }
    }

    fun addToCustomAttributeArrayWithKey(alertType: String) {
        // Does nothing when Braze has no current user; the alert is not kept for later.
        client.currentUser?.addToCustomAttributeArray(CUSTOM_ATTRIBUTE_ALERTS, alertType)
    }

    fun removeFromCustomAttributeArray(alertType: String) {
        client.currentUser?.removeFromCustomAttributeArray(CUSTOM_ATTRIBUTE_ALERTS, alertType)
    }

    companion object {
        /**
         * All alerts share this one array key, so renaming it separates new entries from ones
         * already stored.
         */
        private const val CUSTOM_ATTRIBUTE_ALERTS = "subscribedAlerts_ds"
    }
}
