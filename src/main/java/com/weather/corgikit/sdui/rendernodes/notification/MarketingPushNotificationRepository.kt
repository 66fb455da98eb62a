/*
 * Contract for adding or removing alert names, singly or as a list, in a custom attribute array,
 * and caching alert names.
 */
package com.weather.corgikit.sdui.rendernodes.notification

interface MarketingPushNotificationRepository {
    fun addToCustomAttributeArrayWithKey(alertType: String)
    fun addToCustomAttributeArrayWithKey(alerts: List<String>)
    fun removeFromCustomAttributeArray(alertType: String)
    fun removeFromCustomAttributeArray(alerts: List<String>)
    fun cacheUpsxAlerts(upsxAlertNames: Set<String>)
}
