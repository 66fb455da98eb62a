/*
 * Keeps the Braze current user's alert-subscription custom attribute array in step with alert
 * names, adding or removing one name per call. The list overloads feed each name to the
 * single-name methods in order.
 */
package com.weather.corgikit.sdui.rendernodes.notification

import android.content.Context
import com.braze.Braze

class BrazeMarketingPushNotificationRepository(
    private val context: Context,
) : MarketingPushNotificationRepository {
    /**
     * The instance is looked up on every access and not stored; when Braze has no current user,
     * the calls below silently do nothing.
     */
    private val client: Braze
        get() = Braze.getInstance(context)
    override fun addToCustomAttributeArrayWithKey(alertType: String) {
        client.currentUser?.addToCustomAttributeArray(CUSTOM_ATTRIBUTE_ALERTS, alertType)
    }

    override fun addToCustomAttributeArrayWithKey(alerts: List<String>) {
        alerts.forEach(this::addToCustomAttributeArrayWithKey)
    }

    override fun cacheUpsxAlerts(upsxAlertNames: Set<String>) {
        //no op
    }

    override fun removeFromCustomAttributeArray(alertType: String) {
        client.currentUser?.removeFromCustomAttributeArray(CUSTOM_ATTRIBUTE_ALERTS, alertType)
    }

    override fun removeFromCustomAttributeArray(alerts: List<String>) {
        alerts.forEach(this::removeFromCustomAttributeArray)
    }

    companion object {
        private const val CUSTOM_ATTRIBUTE_ALERTS = "subscribedAlerts_ds"
    }
}
