/*
 * Models the analytics event for an alert being received. The same alert fields go into the base
 * AnalyticEvent attribute map and, on demand, into a NotificationReceived contract built by
 * toContract with a ContextSnapshot. The resolver is not used. Compared with the interacted event,
 * it carries no influenced flag, received date or received event id, in either the map or the
 * contract.
 */
package com.weather.corgikit.analytics.analytics.model

import com.weather.corgikit.analytics.hightouchcontract.ContextSnapshot
import com.weather.corgikit.analytics.hightouchcontract.ContractResolver
import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.generated.NotificationReceived

/**
 * Whenever an alert is received
 */
internal class NotificationReceivedEvent(
    private val body: String,
    private val richContentUrl: String?,
    private val deepLinkUrl: String?,
    private val twcAlertType: String,
    private val twcAlertNumber: Int,
    private val alertId: String,
    private val alertSubscriptionId: String,
) : AnalyticEvent(
    name = NAME,
    attributes = mapOf(
        ATTR_BODY to body,
        ATTR_RICH_CONTENT_URL to richContentUrl,
        ATTR_DEEP_LINK_URL to deepLinkUrl,
        ATTR_TWC_ALERT_TYPE to twcAlertType,
        ATTR_TWC_ALERT_NUMBER to twcAlertNumber,
        ATTR_ALERT_ID to alertId,
        ATTR_ALERT_SUBSCRIPTION_ID to alertSubscriptionId
    )
) {
    /**
     * Always builds an event. It uses the same defaults as the interacted event: dayOfWeek "" and
     * hourOfDay 0.0, with deviceTimeZone left null. Unlike that event, it sends no physical
     * location and no received date or event id.
     */
    override suspend fun toContract(
        ctx: ContextSnapshot,
        resolver: ContractResolver
    ): HightouchContractEvent? = NotificationReceived(
        alertId = this.alertId,
        dayOfWeek = ctx.dayOfWeek ?: "",
        hourOfDay = ctx.hourOfDay?.toDouble() ?: 0.0,
        subscriptionId = this.alertSubscriptionId,
        twcAlertNumber = this.twcAlertNumber.toDouble(),
        twcAlertType = this.twcAlertType,
        body = this.body,
        deepLinkUrl = this.deepLinkUrl,
        deviceTimeZone = ctx.deviceTimeZone?.toDouble(),
        experimentJoinList = ctx.experimentJoinList,
        richContentUrl = this.richContentUrl
    )

    /**
     * These keys match the interacted event's constants of the same names, so both events report
     * the shared alert fields under the same keys; for example, the subscription id is reported as
     * "subscriptionId" in both.
     */
    companion object {
        // This is the name the base class receives. It differs from the interacted event's name
        // only in its last word.
        const val NAME = "notification-received"
        private const val ATTR_BODY = "body"
        private const val ATTR_RICH_CONTENT_URL = "richContentUrl"
        private const val ATTR_DEEP_LINK_URL = "deepLinkUrl"
        private const val ATTR_TWC_ALERT_TYPE = "twcAlertType"
        // twcAlertNumber stays an Int in the attribute map, but toContract sends it as a Double,
        // so 2 is reported as 2.0.
        private const val ATTR_TWC_ALERT_NUMBER = "twcAlertNumber"
        private const val ATTR_ALERT_ID = "alertId"
        private const val ATTR_ALERT_SUBSCRIPTION_ID = "subscriptionId"
    }
}
